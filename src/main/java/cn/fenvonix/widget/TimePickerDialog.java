/*
 * Bottom-anchored dialog for picking an hour and a minute on two LoopView wheels. Builder holds a
 * Params object. create() inflates the picker layout, fills the wheels with zero-padded labels and
 * wires the cancel and finish buttons to the listener. It also pins the window full-width to the
 * bottom, then stores the wheels in Params and attaches Params to the dialog. On finish,
 * readSelectedTime parses the two wheels' current labels back into ints.
 */
package cn.fenvonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

public class TimePickerDialog extends Dialog {

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setParams(Params params) {
        this.params = params;
    }

    public Params params;

    /**
     * Callback for both picker buttons. create() calls it without a null check, so one must be set
     * through the Builder before either button is tapped.
     */
    public interface OnTimeSelectedListener {
        /**
         * @param times 选中的小时与分钟
         */
        void onTimeSelected(int[] times);

        void onCancel();
    }

    /**
     * State shared by a Builder and the dialog it creates. The private constructor limits creation
     * to code inside TimePickerDialog; the static accessors read or write one given instance.
     */
    public static final class Params {
        public boolean titleEnabled;
        public boolean cancelable;
        public OnTimeSelectedListener listener;
        public LoopView hourView;
        public LoopView minuteView;

        /**
         * Both flags default to true, so create() picks the first theme and the dialog can be
         * cancelled by back press or an outside touch.
         */
        private Params() {
            titleEnabled = true;
            cancelable = true;
        }

        public static LoopView getHourView(Params params) {
            return params.hourView;
        }

        public static LoopView setHourView(Params params, LoopView hourView) {
            params.hourView = hourView;
            return hourView;
        }

        public static OnTimeSelectedListener setListener(Params params, OnTimeSelectedListener listener) {
            params.listener = listener;
            return listener;
        }

        public static LoopView getMinuteView(Params params) {
            return params.minuteView;
        }

        public static LoopView setMinuteView(Params params, LoopView minuteView) {
            params.minuteView = minuteView;
            return minuteView;
        }

        public static boolean isTitleEnabled(Params params) {
            return params.titleEnabled;
        }

        public static OnTimeSelectedListener getListener(Params params) {
            return params.listener;
        }

        public static boolean isCancelable(Params params) {
            return params.cancelable;
        }

    }

    public static void applyParams(TimePickerDialog dialog, Params params) {
        dialog.setParams(params);
    }

    public static class Builder {
        public final Context context;
        public final Params params;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            params.listener = listener;
            return this;
        }

        /**
         * Builds count labels from start upward and pads values under 10 with one zero. For
         * example, createTimeRange(0, 24) gives 00 to 23, and createTimeRange(8, 3) gives 08, 09,
         * 10. A count of 0 gives an empty, fixed-size list.
         */
        public static List<String> createTimeRange(int start, int count) {
            String[] temp = new String[count];
            for (int i = start; i < start + count; ++i) {
                temp[i - start] = (i < 10 ? "0" : "") + i;
            }
            return Arrays.asList(temp);
        }

        public TimePickerDialog create() {
            final TimePickerDialog dialog;
            if (params.titleEnabled) {
                dialog = new TimePickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            } else {
                dialog = new TimePickerDialog(context, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_time, null);

            LoopView hourView = (LoopView) layout.findViewById(R.id.loop_hour);
            hourView.setCyclic(false);
            hourView.setArrayList(createTimeRange(0, 24), context.getString(R.string.timepicker_hour));

            // Index 12 holds the label 12 because the hour range starts at 0; the minute wheel
            // likewise starts on 30.
            hourView.setCurrentItem(12);

            LoopView minuteView = (LoopView) layout.findViewById(R.id.loop_min);
            minuteView.setCyclic(false);
            minuteView.setArrayList(createTimeRange(0, 60), context.getString(R.string.timepicker_min));

            minuteView.setCurrentItem(30);


            // Both buttons dismiss first and then notify the listener; cancel passes no time.
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Params.getListener(params).onCancel();
                }
            });

            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Params.getListener(params).onTimeSelected(getSelectedTime(Builder.this));
                }
            });


            // create dialog and set contentView layout
            Window win = dialog.getWindow();
            // With the decor padding removed, the MATCH_PARENT width reaches both edges. The
            // window sits at the bottom and uses the given animation style.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.Animation_Bottom_Rising);

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(params.cancelable);
            dialog.setCancelable(params.cancelable);

            // The wheels are stored only here, so readSelectedTime works only after create() has
            // run. A second create() on the same Builder points them at the newer dialog's wheels.
            Params.setHourView(params, hourView);
            Params.setMinuteView(params, minuteView);
            TimePickerDialog.applyParams(dialog, params);
            return dialog;
        }

        /**
         * Parses the zero-padded labels, so 08 and 05 become {8, 5}.
         */
        public final int[] readSelectedTime() {
            return new int[]{
                    Integer.parseInt(Params.getHourView(params).getCurrentItemValue())
                    ,
                    Integer.parseInt(Params.getMinuteView(params).getCurrentItemValue())
            };
        }

        public static int[] getSelectedTime(Builder builder) {
            return builder.readSelectedTime();
        }

        public static Params getParams(Builder builder) {
            return builder.params;
        }


    }

}
