/*
 * One tick on an axis: its numeric position, its label as a char array, whether it may be drawn,
 * and slots for a text colour and an order.
 */
package cn.fenvonix.widget.chart.data.axis;

/**
 * 坐标轴刻度的数据
 */
public class AxisValue {

    /**
     * 刻度线的值
     */
    public float value;

    /**
     * 刻度线位置的数字
     */
    public char[] label;

    /**
     * 刻度线是否可以进行绘制
     */
    public boolean canDraw = true;

    public int order;

    public int textColor;

    public AxisValue(float value) {
        // Leaves label null, canDraw true, and textColor and order at 0.
        setValue(value);
    }

    public AxisValue(float value, char[] label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Copies only value and label. The label array is shared, and canDraw, order and textColor
     * take their defaults rather than the source's values.
     */
    public AxisValue(AxisValue axisValue) {
        this.value = axisValue.value;
        this.label = axisValue.label;
    }

    public char[] getLabelAsChars() {
        return label;
    }

    public char[] getLabel() {
        return label;
    }

    public AxisValue setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
        return this;
    }

    public AxisValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    public AxisValue setLabel(String text) {
        // Builds a new array from the string each time; a null string throws NullPointerException.
        this.label = text.toCharArray();
        return this;
    }

    public float getValue() {
        return value;
    }

    public AxisValue setValue(float value) {
        this.value = value;
        return this;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
