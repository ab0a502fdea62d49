/*
 * Line chart view that reads its styling from the WIDGET_ChartView attributes, then builds an axis
 * renderer and a line renderer bound to this view and registers them, axis first. Because of that
 * order, the axis renderer receives the full rect and the line renderer receives the rect the axis
 * renderer returns. The data getters and setters only forward to the two renderers.
 */
package cn.fenvonix.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.chart.data.axis.AxisChartData;
import cn.fenvonix.widget.chart.data.line.LineChartData;
import cn.fenvonix.widget.chart.render.AxisRenderer;
import cn.fenvonix.widget.chart.render.LineChartRender;

/**
 * 曲线图标View
 */
public class LineChartView extends AbstractChartView{

    public LineChartRender lineChartRender = null;
    public AxisRenderer axisRenderer = null;

    public float fontSize;
    public float scaleWidth;
    public int color;
    public float lineHeight;
    public float fontMarginTop;
    public float scaleHeight;
    public float margin;

    /**
     * Every shorter constructor chains to this one, so both renderers are always created here.
     */
    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the renderers are built, so these fields are already set when
        // each renderer receives this view.
        readStyleAttributes(context, attrs, defStyleAttr);

        lineChartRender = new LineChartRender(this);
        axisRenderer = new AxisRenderer(this);

        initLineChart();
        initAxisChart();

        addRender(axisRenderer);
        addRender(lineChartRender);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context) {
        this(context, null);
    }

    public final void initLineChart() {

    }

    public final void readStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // When an attribute is absent, the default is returned as-is; for example, margin becomes
        // 120 whatever the screen density.
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.WIDGET_ChartView);
        fontSize = ty.getDimension(R.styleable.WIDGET_ChartView_cv_fontSize, 20);
        scaleWidth = ty.getDimension(R.styleable.WIDGET_ChartView_cv_scaleWidth, 20);
        color = ty.getColor(R.styleable.WIDGET_ChartView_cv_color, Color.RED);
        lineHeight = ty.getDimension(R.styleable.WIDGET_ChartView_cv_lineHeight, 10);
        fontMarginTop = ty.getDimension(R.styleable.WIDGET_ChartView_cv_fontMarginTop, 0);
        scaleHeight = ty.getDimension(R.styleable.WIDGET_ChartView_cv_scaleHeight, 60);
        margin = ty.getDimension(R.styleable.WIDGET_ChartView_cv_margin, 120);
        // The TypedArray must be recycled after the last read.
        ty.recycle();
    }

    public final void initAxisChart() {

    }

    public AxisChartData getAxisChartData() {
        // Casts whatever the axis renderer holds to AxisChartData, and returns null only when the
        // renderer field is null.
        return axisRenderer == null ? null : (AxisChartData)axisRenderer.getChartData();
    }

    public AxisRenderer getAxisRender() {
        return axisRenderer;
    }

    public LineChartData getLineChartData() {
        return lineChartRender == null ? null : (LineChartData)lineChartRender.getChartData();
    }

    public LineChartRender getLineChartRender() {
        return lineChartRender;
    }

    /**
     * Does nothing if the renderer field has been set to null.
     */
    public void setAxisChartData(AxisChartData data) {
        if (axisRenderer != null) {
            axisRenderer.setChartData(data);
        }
    }

    public void setLineChartData(LineChartData data) {
        if (lineChartRender != null) {
            lineChartRender.setChartData(data);
        }
    }
}
