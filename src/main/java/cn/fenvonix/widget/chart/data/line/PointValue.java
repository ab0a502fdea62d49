/*
 * One point on a line: its x and y position, the circle drawn at it, its label and font settings,
 * and a state that picks one of three fill colours and three font colours. The STATE_ constants
 * match LineValue's and index both colors and fontColors.
 */
package cn.fenvonix.widget.chart.data.line;

public class PointValue {

    /**
     * 未选中
     * 选中
     */
    public static final int STATE_UNSELECTED = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_UNREACHED = 2;

    /**
     * x坐标在坐标系中的位置
     */
    public float xValue;

    /**
     * y坐标在坐标系中的位置
     */
    public float yValue;

    /**
     * 圆点半径和内部填充色
     */
    public float circleRadius;
    public int circleColor;

    /**
     * 圆点数据标签中字符大小和是否粗体
     */
    public float fontSize;
    public float circleStrokeWidth;
    public boolean bold = false;
    /**
     * Starts unselected, so getColor(getState()) reads colors[0] until the state changes.
     */
    public int state = STATE_UNSELECTED;
    /**
     * Both arrays hold one entry per state, and all entries are 0 until their setters run.
     */
    public int[] fontColors = new int[3];
    public int[] colors = new int[3];

    /**
     * The label chars are stored as given, not copied.
     */
    public char[] label;

    public float getCircleStrokeWidth() {
        return circleStrokeWidth;
    }

    public void setCircleStrokeWidth(float circleStrokeWidth) {
        this.circleStrokeWidth = circleStrokeWidth;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getXValue() {
        return xValue;
    }

    public void setXValue(float xValue) {
        this.xValue = xValue;
    }

    public float getYValue() {
        return yValue;
    }

    public void setYValue(float yValue) {
        this.yValue = yValue;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public char[] getLabel() {
        return label;
    }

    public void setLabel(char[] label) {
        this.label = label;
    }

    /**
     * An index of 3 or more returns 0; for example, getColor(3) gives 0 rather than throwing.
     */
    public int getColor(int index) {
        if (index >= colors.length) {
            return 0;
        }else{
            return colors[index];
        }
    }

    public int getFontColor(int index) {
        if (index >= fontColors.length) {
            return 0;
        }else{
            return fontColors[index];
        }
    }

    public void setFontColor(int[] fontColor) {
        // Requires at least three entries. Only the first three are copied into the existing
        // array, so later changes to the caller's array have no effect.
        if (fontColor == null || fontColor.length <= 2) {
            throw new IllegalArgumentException("length should equal 3");
        }
        fontColors[STATE_UNSELECTED] = fontColor[0];
        fontColors[STATE_SELECTED] = fontColor[1];
        fontColors[STATE_UNREACHED] = fontColor[2];
    }

    public void setColor(int[] color) {
        if (color == null || color.length <= 2) {
            throw new IllegalArgumentException("length should equal 3");
        }
        colors[STATE_UNSELECTED] = color[0];
        colors[STATE_SELECTED] = color[1];
        colors[STATE_UNREACHED] = color[2];
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is done; a state of 3 or more makes getColor and getFontColor return 0.
     */
    public void setState(int state) {
        this.state = state;
    }
}
