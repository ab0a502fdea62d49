/*
 * Mutable settings for one axis line: its side, colour, scale and text sizes, margins, draw mode
 * and min/max range, plus the tick values placed along it. Most setters return this so settings
 * can be chained, as in new AxisLineValue().setType(TYPE_BOTTOM).setMargin(80). The value-range,
 * maxCharacter and setValue setters return void and cannot continue a chain.
 */
package cn.fenvonix.widget.chart.data.axis;

import android.graphics.Color;

import cn.fenvonix.widget.chart.data.ChartData;

import java.util.List;

/**
 * 坐标轴的数据
 */
public class AxisLineValue implements ChartData<AxisValue> {

    /**
     * Scale width 20, line height 10, height 60 and margin 120 match the fallbacks LineChartView
     * uses for its matching attributes.
     */
    public static final int DEFAULT_LINE_COLOR = Color.RED;
    public static final float DEFAULT_SCALE_WIDTH = 20.0f;
    public static final float DEFAULT_LINE_HEIGHT = 10.0f;
    /**
     * Default tick-label height, used as the starting textHeight.
     */
    public static final float DEFAULT_TEXT_HEIGHT = 30.0f;
    public static final float DEFAULT_MARGIN = 120.0f;
    /**
     * Default gap between the scale end and its label, used as the starting textMargin.
     */
    public static final float DEFAULT_TEXT_MARGIN = 10.0f;
    /**
     * The default font size here is 10, while LineChartView falls back to 20 for cv_fontSize.
     */
    public static final float DEFAULT_FONT_SIZE = 10.0f;
    public static final float DEFAULT_HEIGHT = 60.0f;


    /**
     * 四个方向
     */
    public static final int TYPE_LEFT = 1;
    /**
     * These evaluate to 1, 2, 3 and 4; TYPE_RIGHT is 2 | 1 = 3.
     */
    public static final int TYPE_TOP = 1 << 1;
    public static final int TYPE_RIGHT = 1 << 1 | 1;
    public static final int TYPE_BOTTOM = 1 << 2;

    /**
     * 画线样式
     *     DRAW_ONLY_TEXT,
     *     DRAW_SCALE_NONE,
     *     DRAW_NONE,
     *     DRAW_ALL
     */
    public enum DRAW_MODE {
        /**
         * 只绘制刻度数字，其他都不绘制
         */
        DRAW_ONLY_TEXT,
        /**
         * 不绘制横向刻度
         */
        DRAW_SCALE_NONE,
        /**
         * 都不绘制
         */
        DRAW_NONE,
        /**
         * 全部绘制
         */
        DRAW_ALL;
    }
    /**
     * 线的颜色
     */
    public int lineColor = DEFAULT_LINE_COLOR;
    /**
     * 四个方向
     */
    public int type = 0;

    /**
     * 刻度的高度
     */
    public float scaleHeight = DEFAULT_HEIGHT;

    /**
     * 线的高度
     */
    public float lineHeight = DEFAULT_LINE_HEIGHT;

    /**
     * 刻度的宽度
     */
    public float scaleWidth = DEFAULT_SCALE_WIDTH;

    /**
     * 刻度数字的高度
     */
    public float textHeight = DEFAULT_TEXT_HEIGHT;

    /**
     * 刻度长度/刻度宽度
     */
    public float margin = DEFAULT_MARGIN;

    /**
     * 边距
     */
    public float marginLeft = 0;
    /**
     * Independent of margin; both side margins start at 0.
     */
    public float marginRight = 0;

    /**
     * 刻度末端与刻度数字的距离
     */
    public float textMargin = DEFAULT_TEXT_MARGIN;

    /**
     * 字体大小
     */
    public float fontSize = DEFAULT_FONT_SIZE;

    /**
     * 画线样式
     */
    public DRAW_MODE drawMode = DRAW_MODE.DRAW_ALL;

    /**
     * 是否可以绘制边距
     * 用于计算刻度值
     */
    public boolean drawMargin = false;

    /**
     * 可绘制的最大字符
     */
    public String maxCharacter = "3000";

    /**
     * 刻度最大最小值
     */
    public float axisMaxValue;
    /**
     * Both bounds are 0 until set.
     */
    public float axisMinValue;

    /**
     * Tick values along this axis; null until setValue is called.
     */
    public List<AxisValue> values;

    /***********************************
     * 功能函数
     ***********************************/
    public void setAxisMaxValue(float value) {
        // Max and min are stored separately, and nothing here keeps max above min.
        axisMaxValue = value;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMinValue(float value) {
        axisMinValue = value;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public AxisLineValue enableDrawMargin(boolean drawMargin) {
        this.drawMargin = drawMargin;
        return this;
    }

    /**
     * Reports the flag set by enableDrawMargin, which is false by default.
     */
    public boolean isDrawMargin() {
        return drawMargin;
    }

    public DRAW_MODE getDrawMode() {
        return drawMode;
    }

    public AxisLineValue setDrawMode(DRAW_MODE drawMode) {
        this.drawMode = drawMode;
        return this;
    }

    /**
     * Defaults to the four-character string "3000".
     */
    public String getMaxCharacter() {
        return maxCharacter;
    }

    public void setMaxCharacter(String maxCharacter) {
        this.maxCharacter = maxCharacter;
    }

    public AxisLineValue setMarginRight(float marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public AxisLineValue setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    /**
     * Kept apart from LineChartView.fontSize; nothing here copies one into the other.
     */
    public AxisLineValue setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public float getFontSize() {
        return fontSize;
    }

    public AxisLineValue setTextMargin(float textMargin) {
        this.textMargin = textMargin;
        return this;
    }

    public float getTextMargin() {
        return textMargin;
    }

    public AxisLineValue setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    public float getMargin() {
        return margin;
    }

    public AxisLineValue setTextHeight(float textHeight) {
        this.textHeight = textHeight;
        return this;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public AxisLineValue setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
        return this;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public AxisLineValue setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /**
     * Stores any int without checking it against the TYPE_ constants.
     */
    public AxisLineValue setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * Starts at DEFAULT_HEIGHT, which is 60.
     */
    public AxisLineValue setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
        return this;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    /**
     * Takes a packed ARGB int such as Color.RED, which is the default.
     */
    public AxisLineValue setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    @Override
    public List<AxisValue> getValue() {
        return values;
    }

    @Override
    public void setValue(List<AxisValue> value) {
        // Keeps the caller's list itself, unlike AxisChartData, so later edits to that list show
        // up here.
        values = value;
    }
}
