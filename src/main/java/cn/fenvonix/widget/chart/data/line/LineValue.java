/*
 * Data and styling for one line: its points, start and end colours, width, drawing style, axis
 * ranges, and a state that picks one of three colours. The STATE_ constants double as indexes into
 * colors, so getColor(getState()) gives the colour for the current state. The points list is kept
 * by reference.
 */
package cn.fenvonix.widget.chart.data.line;

import cn.fenvonix.widget.chart.data.ChartData;

import java.util.List;

//每条线数据包含的信息
public class LineValue implements ChartData<PointValue> {
    public List<PointValue> points;

    /**
     * 未选中
     * 选中
     */
    public static final int STATE_UNSELECTED = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_UNREACHED = 2;

    public int startColor;
    public int endColor;

    public float lineWidth;
    /**
     * Starts null here, unlike AxisLineValue where maxCharacter defaults to "3000".
     */
    public String maxCharacter;

    /**
     * CURVE_FILL:深色填充
     * CURVE：只画曲线
     * POINT：只画点
     */
    public enum LINE_STYLE {
        POINT,
        CURVE,
        CURVE_FILL,
        LINE,
        LINE_POINT,
        CYLINDER
    }

    /**
     * Indexed by the STATE_ constants; all three entries are 0 until setColor is called.
     */
    public int[] colors = new int[3];
    /**
     * Starts selected, while PointValue starts unselected.
     */
    public int state = STATE_SELECTED;
    /**
     * The X and Y ranges are plain stored values; nothing here derives them from the points.
     */
    public float axisMinXValue;
    public float axisMaxXValue;
    public float axisMinYValue;
    public float axisMaxYValue;
    public LINE_STYLE lineStyle = LINE_STYLE.POINT;

    /******************************
     * 功能函数
     ******************************/
    public float getAxisMinXValue() {
        return axisMinXValue;
    }

    public void setAxisMinXValue(float axisMinXValue) {
        this.axisMinXValue = axisMinXValue;
    }

    public float getAxisMaxXValue() {
        return axisMaxXValue;
    }

    public void setAxisMaxXValue(float axisMaxXValue) {
        this.axisMaxXValue = axisMaxXValue;
    }

    public float getAxisMinYValue() {
        return axisMinYValue;
    }

    public void setAxisMinYValue(float axisMinYValue) {
        this.axisMinYValue = axisMinYValue;
    }

    public float getAxisMaxYValue() {
        return axisMaxYValue;
    }

    public void setAxisMaxYValue(float axisMaxYValue) {
        this.axisMaxYValue = axisMaxYValue;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setMaxCharacter(String maxCharacter) {
        this.maxCharacter = maxCharacter;
    }

    public String getMaxCharacter() {
        return maxCharacter;
    }

    public void setLineStyle(LINE_STYLE lineStyle) {
        this.lineStyle = lineStyle;
    }

    public LINE_STYLE getLineStyle() {
        return lineStyle;
    }

    public int getColor(int state) {
        // An index of 3 or more returns 0 instead of throwing; for example, getColor(5) gives 0.
        if (state >= colors.length) {
            return 0;
        }
        return colors[state];
    }

    public void setColor(int[] color) {
        // Needs at least three entries, and anything past index 2 is ignored, so a four-colour
        // array sets only the first three.
        if (color == null || color.length <= 2) {
            throw new IllegalArgumentException("length should equal 3");
        }
        colors[STATE_UNSELECTED] = color[0];
        colors[STATE_SELECTED] = color[1];
        colors[STATE_UNREACHED] = color[2];
    }


    /**
     * Stores any int; only 0 to 2 pick a stored colour through getColor.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public List<PointValue> getValue() {
        return points;
    }

    @Override
    public void setValue(List<PointValue> value) {
        points = value;
    }

}
