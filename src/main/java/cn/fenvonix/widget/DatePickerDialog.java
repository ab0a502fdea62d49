/*
 * Dialog anchored at the bottom with year, month and day wheels. Builder holds the start positions
 * and the upper limits. create fills the wheels, and updateWheels trims the month and day lists to
 * the chosen year and month whenever the year or month wheel changes. The finish button reads the
 * three wheel values as numbers and passes them to the listener.
 */
package cn.fenvonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom-anchored dialog with year, month and day wheels; build it through Builder.create. The
 * wheels never go past the max year, month and day.
 */
public class DatePickerDialog extends Dialog {

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDateSelectedListener {
        /**
         * @param dates 选中的年、月、日
         */
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        public final Context context;
        public OnDateSelectedListener listener;
        /**
         * Wheel positions: year n is at n - 1, month and day likewise.
         */
        public int selectYear;
        /**
         * A position like selectYear: month n is at n - 1.
         */
        public int selectMonth;
        /**
         * Likewise, day n is at n - 1.
         */
        public int selectDay;
        /**
         * The year wheel runs from 1 up to this value. It defaults to DateUtil.getYear().
         */
        public int maxYear = DateUtil.getYear();
        /**
         * Month limit that applies only when the selected year equals maxYear.
         */
        public int maxMonth = 12;
        /**
         * Day limit that applies only in maxYear's maxMonth; the month's real length may cut it
         * further.
         */
        public int maxDay = 31;
        public LoopView yearView;
        public LoopView monthView;
        public LoopView dayView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        /**
         * Both bounds are included, so createRange(1, 3) gives "1", "2", "3". When from is greater
         * than to, the list is empty.
         */
        public static List<String> createRange(int from, int to) {
            List<String> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                list.add(String.valueOf(i));
            }
            return list;
        }

        /**
         * Reads the text shown on each wheel rather than its position. Integer.parseInt throws
         * NumberFormatException if a value is not a plain number.
         */
        public final int[] getSelectedDate() {
            return new int[]{Integer.parseInt(yearView.getCurrentItemValue()),
                    Integer.parseInt(monthView.getCurrentItemValue()),
                    Integer.parseInt(dayView.getCurrentItemValue())};
        }

        /**
         * Fits the month and day wheels to the selected year and month.
         */
        public final void updateWheels() {
            // Wheel lists start at 1, so position p holds value p + 1; the same holds for the
            // month below.
            int year = yearView.getCurrentItem() + 1;
            // With maxMonth 6, choosing maxYear leaves months 1 to 6; any other year gets all 12.
            monthView.setArrayList(createRange(1, year == maxYear ? maxMonth : 12));
            int month = monthView.getCurrentItem() + 1;
            Calendar calendar = Calendar.getInstance();
            // clear drops the current time fields. Day 1 keeps set from rolling over, as a day-31
            // value would in a 30-day month.
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // The real length of the month, for example 29 for month 2 of a leap year and 28
            // otherwise.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // In maxYear's maxMonth the smaller limit wins: maxDay 31 in a 30-day month gives 30
            // days, and maxDay 12 gives 12.
            dayView.setArrayList(createRange(1, year == maxYear && month == maxMonth ? Math.min(maxDay, days) : days));
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.widget_picker_date, null);
            yearView = (LoopView) layout.findViewById(R.id.loop_year);
            monthView = (LoopView) layout.findViewById(R.id.loop_month);
            dayView = (LoopView) layout.findViewById(R.id.loop_day);
            // Only the year wheel is set not to wrap around.
            yearView.setCyclic(false);
            yearView.setArrayList(createRange(1, maxYear), context.getString(R.string.widget_picker_year));
            // Start positions are set before updateWheels, because it reads the current positions
            // to trim the lists.
            yearView.setCurrentItem(selectYear);
            monthView.setArrayList(createRange(1, 12), context.getString(R.string.widget_picker_month));
            monthView.setCurrentItem(selectMonth);
            dayView.setArrayList(createRange(1, 31), context.getString(R.string.widget_picker_day));
            dayView.setCurrentItem(selectDay);
            // Applies the limits to the start positions before the dialog is shown.
            updateWheels();
            // One shared listener refits the wheels. Only the year and month wheels get it,
            // because a day change never alters the other lists.
            LoopView.LoopListener update = new LoopView.LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    updateWheels();
                }
            };
            yearView.setListener(update);
            monthView.setListener(update);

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
                    listener.onDateSelected(getSelectedDate());
                }
            });
            dialog.setContentView(layout);
            // Places this dialog full width at the bottom of the screen.
            toBottom(dialog.getWindow());
            return dialog;
        }
    }

    /**
     * Full width at the bottom of the screen, rising into view.
     */
    public static void toBottom(Window win) {
        // Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.Animation_Bottom_Rising);
    }
}
