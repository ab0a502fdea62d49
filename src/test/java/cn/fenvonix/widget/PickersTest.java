/*
 * Turns LoopView wheels with synthetic drags and presses each dialog's finish button, checking
 * what the time, date and data picker dialogs hand their listeners. picked and data are fields so
 * the anonymous listeners can store into them.
 */
package cn.fenvonix.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Turning a wheel and pressing finish hands the picked value to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickersTest {

    /**
     * One slot holding the int array the time or date listener last reported.
     */
    final int[][] picked = new int[1][];
    final String[] data = new String[2];

    /** Drags the wheel by the given number of items; up (positive) moves to later items. */
    static void turn(LoopView wheel, int items) {
        // Target y is 500 minus items times itemHeight: 2 items at a height of 40 would give 420,
        // a drag upward.
        float to = 500 - items * wheel.itemHeight;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // A midway move before the final one gives the wheel two steps of motion before the
        // release.
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, (500 + to) / 2, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, to, 0));
    }

    static void finish(Dialog dialog) {
        // The dialog has to be showing before its finish view can be found and clicked.
        dialog.show();
        dialog.findViewById(R.id.tx_finish).performClick();
    }

    @Test
    public void pickersReturnThePickedValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TimePickerDialog.Builder time = new TimePickerDialog.Builder(activity).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] times) {
                picked[0] = times;
            }

            @Override
            public void onCancel() {
            }
        });
        TimePickerDialog timeDialog = time.create();
        turn(TimePickerDialog.Params.getHourView(time.params), 2);
        finish(timeDialog);
        // Two items up on the hour wheel gives 14, so the defaults were 12 for the hour and 30 for
        // the minutes.
        assertArrayEquals(new int[]{14, 30}, picked[0]);

        // the date can't pass the max day: June 19th 2020 becomes March 15th
        DatePickerDialog.Builder date = new DatePickerDialog.Builder(activity).setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                picked[0] = dates;
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(2018).setSelectMonth(5).setSelectDay(18).setMaxYear(2020).setMaxMonth(3).setMaxDay(15);
        DatePickerDialog dateDialog = date.create();
        // The setters take values one lower than getSelectedDate returns: 2018, 5, 18 come back as
        // 2019, 6, 19.
        assertArrayEquals(new int[]{2019, 6, 19}, date.getSelectedDate());
        // One year on reaches the max year 2020, where month 6 and day 19 exceed the maximum 3 and
        // 15.
        turn(date.yearView, 1);
        finish(dateDialog);
        assertArrayEquals(new int[]{2020, 3, 15}, picked[0]);

        DataPickerDialog.Builder list = new DataPickerDialog.Builder(activity).setData(Arrays.asList("a", "b", "c"))
                .setSelection(1).setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        data[0] = itemValue;
                        data[1] = String.valueOf(position);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        DataPickerDialog listDialog = list.create();
        // One item back moves from b to a, position 0.
        turn(list.loopData, -1);
        finish(listDialog);
        assertArrayEquals(new String[]{"a", "0"}, data);
    }
}
