package cn.fenvonix.widget.chart.render;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.fenvonix.widget.chart.AbstractChartView;
import cn.fenvonix.widget.chart.data.ChartData;

/**
 * 渲染器基类。
 * 
 */
public abstract class  AbstractRender implements IRender
{
    /**
     * 当前渲染器的矩形区域。
     */
    public RectF rect = new RectF();
    
    /**
     * 下一个渲染器的矩形区域。
     */
    public RectF nextRect = null;
    
    /**
     * 当前的图标对象。
     */
    public AbstractChartView chartView;
    
    /**
     * 当前的图表数据。
     */
    public ChartData chartData;

    /**
     * 默认的构造函数。
     * @param view
     */
    public AbstractRender(final AbstractChartView view)
    {
        this.chartView = view;
    }

    /**
     * 计算下一个渲染器的矩形区域
     */
    public abstract RectF computeNextRect();
    
    /**
     * 获取当前的图标数据。
     * @return
     */
    public ChartData getChartData()
    {
        return chartData;
    }
    
    /**
     * 获取当前的图标对象。
     * @return
     */
    public AbstractChartView getChartView()
    {
        return chartView;
    }


    /**
     * 字体的 descent。
     * @param paint 包含文字所用的 画笔，如画笔等属性
     * @return
     */
    public float getFontDescent(final Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        return fm.descent;
    }
    /**
     * 字体的高度。
     * @param paint 包含文字所用的 画笔，如画笔等属性
     * @return
     */
    public float getFontHeight(final Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        return  fm.descent - fm.ascent;
    }
    /**
     * 字体的 rect。
     * @param str 包含文字的 String。
     * @param paint 包含文字所用的 画笔，如画笔等属性
     * @return
     */
    public Rect getFontRect(final Paint paint, final String str) {
        // Returns null for a null paint or empty string, so callers must check before use.
        Rect rect = null;
        if (paint != null && !TextUtils.isEmpty(str)) {
            rect = new Rect();
            paint.getTextBounds(str, 0, str.length(), rect);
        }
        return rect;
    }
    /**
     * 字体的 width。
     * @param str 包含文字的 String。
     * @param paint 包含文字所用的 画笔，如画笔等属性
     * @return
     */
    public float getFontWidth(final Paint paint, final String str) {
        // A null paint or empty string gives width 0. The width is the tight ink bounds, not the
        // advance width.
        float width = 0;
        if (paint != null && !TextUtils.isEmpty(str)) {
            Rect rect = new Rect();
            paint.getTextBounds(str, 0, str.length(), rect);
            width = rect.width();
        }
        return width;
    }
    
    @Override
    public RectF getNextRect()
    {
        return nextRect;
    }

    @Override
    public RectF getRect()
    {
        return rect;
    }

    /**
     * 求两个数中的最大值。
     * @param v1
     * @param v2
     * @return
     */
    public float max(final float v1, final float v2)
    {
        return v1 > v2 ? v1 : v2;
    }

    /**
     * 求两个数中的最小值。
     * @param v1
     * @param v2
     * @return
     */
    public float min(final float v1, final float v2)
    {
        return v1 < v2 ? v1 : v2;
    }

    @Override
    public void onChartSizeChanged(int newWidth, int newHeight, int oldWidth)
    {
        // nextRect is recomputed only on size changes and stays null until the first one.
        nextRect = computeNextRect();
    }

    /**
     * 设置图表数据。
     * @param chartData
     */
    public void setChartData(final ChartData chartData)
    {
        // Only a different reference counts as a change; passing the same object again after
        // mutating it triggers no callback, redraw or relayout.
        if (this.chartData != chartData)
        {
            this.chartData = chartData;
            
            // The field is assigned before the callback, so onChartDataChanged already sees the
            // new data through getChartData().
            onChartDataChanged(chartData);
            
            if (getChartView() != null)
            {
                getChartView().invalidate();
                // Data may change the space a renderer needs, so besides redrawing, a layout pass
                // is requested.
                getChartView().requestLayout();
            }
        }
    }

    @Override
    public void setRect(final RectF rect)
    {
        if (rect != null)
        {
            // Values are copied into the existing rect instead of replacing the reference, so
            // holders of getRect() keep a live object; a null argument leaves it unchanged.
            this.rect.left = rect.left;
            this.rect.top = rect.top;
            this.rect.right = rect.right;
            this.rect.bottom = rect.bottom;
        }
    }

    /**
     * 根据 值 和 百分比 求出对应的  X 坐标。
     * 
     * @param rect 根据的矩形区域。
     * @param value 对应的值坐标。
     * @param maxValue 右边界对应的坐标。
     * @param minValue 左边界对应的坐标。
     * 
     * @return
     */
    public float toX(final RectF rect, final float value, final float maxValue,
            final float minValue)
    {
        // Linear map of [minValue, maxValue] onto [rect.left, rect.right]. With width 300, range
        // 0..100 and value 25, scaleFactor is 3 and the result is left + 75. When maxValue equals
        // minValue the float division gives infinity or NaN rather than throwing.
        float scaleFactor = rect.width() / (maxValue - minValue);
        float valueOffset = value - minValue;
        return rect.left + scaleFactor * valueOffset;
    }

    /**
     * 根据 值 和 百分比 求出对应的  Y 坐标。
     * 
     * @param rect 根据的矩形区域。
     * @param value 对应的值坐标。
     * @param maxValue 上边界对应的坐标。
     * @param minValue 下边界对应的坐标。
     * 
     * @return
     */
    public float toY(final RectF rect, final float value, final float maxValue,
            final float minValue)
    {
        float scaleFactor = rect.height() / (maxValue - minValue);
        float valueOffset = value - minValue;
        // Screen y grows downward, so the offset is subtracted from bottom: minValue maps to
        // rect.bottom and maxValue to rect.top. With height 200, range 0..100 and value 25, the
        // result is bottom - 50.
        return rect.bottom - scaleFactor * valueOffset;
    }

    /**
     * 选择一个值，如果 srcValue 不等于 0，则返回 srcValue，否则直接返回 defaultValue。
     * 
     * @param defaultValue
     * @param srcValue
     * @return
     */
    public float use(final float defaultValue, final float srcValue)
    {
        // Zero counts as unset, so an explicit 0 can never be chosen over defaultValue.
        return srcValue != 0f ? srcValue : defaultValue;
    }

    /**
     * 选择一个值，如果 srcValue 不等于 0，则返回 srcValue，否则直接返回 defaultValue。
     * 
     * @param defaultValue
     * @param srcValue
     * @return
     */
    public int use(final int defaultValue, final int srcValue)
    {
        return srcValue != 0 ? srcValue : defaultValue;
    }
}
