/*
 * Holds the list of axis lines, at most four, copying the caller's list into a new one on each set
 * and ignoring a null list.
 */
package cn.fenvonix.widget.chart.data.axis;

import cn.fenvonix.widget.chart.data.ChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存所有坐标轴的数据
 */
public class AxisChartData implements ChartData<AxisLineValue> {

    public final int maxSize = 4;

    public List<AxisLineValue> lines;

    @Override
    public List<AxisLineValue> getValue() {
        return lines;
    }

    @Override
    public void setValue(List<AxisLineValue> value) {
        if (value != null) {
            // Skipped when the same list is passed back, because clearing it would empty the
            // source before it is copied.
            if (lines != null && lines != value) {
                lines.clear();
            }
            if (value.size() > maxSize) {
                throw new IllegalArgumentException("AxisLineValue max size is " + maxSize);
            }

            lines = new ArrayList<>();
            lines.addAll(value);
        }
    }
}
