/*
 * Dialog anchored at the bottom that shows one LoopView wheel over a list of strings. Builder
 * collects the data, the starting position and the listener. create then inflates the layout,
 * fills the wheel and wires the cancel and finish buttons. Each button dismisses the dialog before
 * calling the listener.
 */
package cn.fenvonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-anchored dialog with one wheel over a list of strings; build it through Builder.create.
 */
public class DataPickerDialog extends Dialog {

    public DataPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    public static class Builder {
        public final Context context;
        /**
         * Defaults to an empty list; setData replaces it with the caller's list as given.
         */
        public List<String> dataList = new ArrayList<>();
        /**
         * Index into dataList of the item shown first; defaults to 0.
         */
        public int selection;
        public OnDataSelectedListener listener;
        /**
         * Set only by create, so it is null before create has run.
         */
        public LoopView loopData;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.widget_picker_data, null);
            loopData = (LoopView) layout.findViewById(R.id.loop_data);
            loopData.setArrayList(dataList);
            // The selection is a position in dataList, not a value.
            loopData.setCurrentItem(selection);
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onCancel();
                }
            });
            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Passes the shown string together with its index in the list.
                    listener.onDataSelected(loopData.getCurrentItemValue(), loopData.getCurrentItem());
                }
            });
            dialog.setContentView(layout);
            // Reuses the date picker's full-width bottom placement, so both pickers appear the
            // same way.
            DatePickerDialog.toBottom(dialog.getWindow());
            return dialog;
        }
    }
}
