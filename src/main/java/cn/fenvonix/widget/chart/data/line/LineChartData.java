/*
 * Holds the list of lines for a line chart, keeping the caller's list by reference rather than
 * copying it.
 */
package cn.fenvonix.widget.chart.data.line;

import cn.fenvonix.widget.chart.data.ChartData;

import java.util.List;

/**
 * 保存折线的所有数据
 */
public class LineChartData implements ChartData<LineValue> {

    public List<LineValue> values;

    @Override
    public List<LineValue> getValue() {
        return values;
    }

    @Override
    public void setValue(List<LineValue> value) {
        values = value;
    }

}
