/*
 * Demo screen that connects several custom widgets to one result TextView. onCreate fills a
 * scrolling banner from the month_list string array. It gives an arc progress view and a spring
 * progress view the same 40-of-100 values and one indicator drawable, then fills the fan chart.
 * Three click handlers open date, time and list pickers, and banner clicks and picker selections
 * write their text into resultView.
 */
package cn.fenvonix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    public TextView resultView;
    public ArcProgress arcProgress;
    public SpringProgressView springProgressView;
    public PercentageFanChart fanChart;
    public Dialog dialog;
    public Dialog timeDialog;
    public Dialog dataDialog;
    public ScrollBanner scrollBanner;
    /**
     * max and doneNo feed the arc, the spring view and the centre text. max must not be zero,
     * since the percent in onCreate divides by it.
     */
    public int max = 100;
    public int doneNo = 40;
    /**
     * banners and monthlist hold the same month strings in the same order, so one position indexes
     * both.
     */
    public List<ScrollBanner.ScrollBannerData> banners = new ArrayList<ScrollBanner.ScrollBannerData>();
    public List<String> monthlist = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_main);

        resultView = (TextView) findViewById(R.id.textView);

        scrollBanner = ((ScrollBanner) findViewById(R.id.scrollBanner));
        scrollBanner.getIv_title().setImageResource(R.drawable.image_lotterydraw_04);
        String[] monthArray = getResources().getStringArray(R.array.month_list);
        for (int i = 0; i < monthArray.length; i++) {
            // ScrollBannerData is an inner class, so each entry is created through the banner
            // instance.
            ScrollBanner.ScrollBannerData scrollBannerData = scrollBanner.new ScrollBannerData();
            scrollBannerData.bannerText = monthArray[i];
            int tag = i / 2;
            banners.add(scrollBannerData);
            monthlist.add(monthArray[i]);

        }
        scrollBanner.setList(banners);
        scrollBanner.setCallback(new ScrollBanner.onClickCallback() {
            @Override
            public void onMore() {
            }

            @Override
            public void onPosition(int position) {
                // position is looked up in banners, the list that setList received, so the two
                // must stay the same list.
                resultView.setText(banners.get(position).bannerText);
            }
        });
        scrollBanner.startScroll();
        Drawable mDrawable = getResources().getDrawable(R.drawable.image_lotterydraw_04);
        // The drawable's bounds are set to its own size before both progress views take it as
        // their indicator.
        mDrawable.setBounds(new Rect(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight()));
        arcProgress = (ArcProgress) findViewById(R.id.myProgress01);
        arcProgress.setOnCenterDraw(
                new OnTextCenter(Color.GRAY, 100 * doneNo / max, doneNo, "万","已完成"));

        arcProgress.setProgressIndicator(mDrawable);
        arcProgress.setTarget(max);
        arcProgress.setDoneNo(doneNo);
        arcProgress.start();

        springProgressView = (SpringProgressView) findViewById(R.id.springProgressView);
        springProgressView.setProgressIndicator(mDrawable);
        springProgressView.setData(max, doneNo);

        initFanChart();
    }

    public final void initFanChart() {
        fanChart = (PercentageFanChart) findViewById(R.id.arc);
        Drawable mDrawable = getResources().getDrawable(R.drawable.image_lotterydraw_04);
        mDrawable.setBounds(new Rect(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight()));
        List<PercentageFanChart.PercentData> dataList = new ArrayList<>();
        // Gives percents 0, 10 and 20, and only the middle slice carries the icon. The chart still
        // fills the whole ring, because its last slice takes whatever angle is left.
        for (int i = 0; i < 3; i++) {
            PercentageFanChart.PercentData percentData = new PercentageFanChart.PercentData();

            percentData.setPercent(i * 10);
            percentData.setText("部分" + i);
            if (i == 1)
                percentData.setDrawable(mDrawable);
            dataList.add(percentData);
        }
        fanChart.setData(dataList);
    }

    /**
     * The View parameter fits the signature a layout click attribute expects, and it is not read.
     */
    public void date(View view) {
        showDatePicker(DateUtil.getDateForString("1990-01-01"));
    }

    /**
     * 显示日期选择器
     */
    public final void showDatePicker(List<Integer> selectDate) {
        // Each parsed part is passed one lower to the builder, so 1990-01-01 gives year 1989,
        // month 0 and day 0.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int[] date) {

                // Month and day below 10 get a leading zero, so {2020, 3, 7} shows as 2020-03-07.
                // The year is printed as is.
                resultView.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(selectDate.get(0) - 1)
                .setSelectMonth(selectDate.get(1) - 1).setSelectDay(selectDate.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear()); // 设置最大可选年份为当前
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1)); // 设置最大可选月份为当前
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2)); // 设置最大可选日为当前
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示时间选择器
     */
    public final void showTimePicker() {
        // The time dialog is built once and reused, so its listener is fixed at the first show.
        if (timeDialog == null) {
            timeDialog = new TimePickerDialog.Builder(this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int[] time) {
                    // Hour and minute are not padded, so {9, 5} shows as 9:5.
                    resultView.setText(time[0] + ":" + time[1]);

                }

                @Override
                public void onCancel() {

                }
            }).create();
        }
        timeDialog.show();
    }

    public void time(View view) {
        showTimePicker();
    }

    /**
     * 显示自定义选择器
     */
    public final void showDataPicker(List<String> dataList) {

        // A new data dialog is built on every call, with index 1 preselected.
        dataDialog = new DataPickerDialog.Builder(this).setData(dataList).setSelection(1).setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String selectedData, int position) {
                resultView.setText(selectedData);
            }

            @Override
            public void onCancel() {

            }
        }).create();
        dataDialog.show();
    }

    public void zidingyi(View view) {
        showDataPicker(monthlist);
    }
}
