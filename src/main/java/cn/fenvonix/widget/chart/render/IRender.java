package cn.fenvonix.widget.chart.render;

import android.graphics.Canvas;
import android.graphics.RectF;

import cn.fenvonix.widget.chart.data.ChartData;

/**
 * 渲染接口，渲染器，接收chartData，绘制相对应的图
 */
public interface IRender {

    /**
     * 获取当前的区域
     * @return 当前区域
     */
	RectF getRect();

    /**
     * 得到下一个的区域范围
     * @return 下一个区域范围
     */
	RectF getNextRect();

    /**
     * 设置绘制区域，
     * @param rf 区域范围
     */
	void setRect(RectF rf);

    /**
     * 当数据更新时调用
     * @param d 数据
     */
	void onChartDataChanged(ChartData d);

    /**
     * 绘制当前的区域
     * @param c 画布
     * @param rf 绘制区域
     */
	void draw(Canvas c, RectF rf);

    /**
     * 当图大小改变时
     * @param width width
     * @param height height
     */
	void onChartSizeChanged(int width, int height, int oldw);
}
