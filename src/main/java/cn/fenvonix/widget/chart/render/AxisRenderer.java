/*
 * Draws the axes of an AxisChartData chart and works out the plot area they leave free. draw hands
 * each AxisLineValue to drawAxes, which insets the shared tempRect by margins and, by the axis
 * type, calls the top, left, right or bottom method; each of these draws the main line, optional
 * margin bars, ticks and labels according to the axis draw mode. computeLayoutRect shrinks the
 * chart rectangle by the band each axis needs. setChartData must run before a bottom axis is
 * drawn, because it sizes axisPoints; drawBottomAxis writes tick positions into those points,
 * reports them to OnAxisPos, and getAxisXY reads them back.
 */
package cn.fenvonix.widget.chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.fenvonix.widget.chart.AbstractChartView;
import cn.fenvonix.widget.chart.data.ChartData;
import cn.fenvonix.widget.chart.data.axis.AxisChartData;
import cn.fenvonix.widget.chart.data.axis.AxisLineValue;
import cn.fenvonix.widget.chart.data.axis.AxisValue;
import cn.fenvonix.widget.chart.tools.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标举计算，分为top，bottom，left，right四个位置的坐标l轴的显示，可以自由设置四个方向的坐标轴长度，文字大小，颜色等。<br>
 */
public class AxisRenderer extends AbstractRender {
	/**
	 * Scratch rectangle that drawAxes overwrites for every axis on every draw, so a draw method
	 * must not keep it after it returns.
	 */
	public RectF tempRect = new RectF();
	/**
	 *  刻度长度
	 */
	public float scaleWidth = 20;

	/**
	 * Shared by the main line, the margin bars and the ticks; each draw method sets its color
	 * again from the axis settings.
	 */
	public Paint linePaint;
	/**
	 * Each draw method sets its text size from the axis before measuring, but computeLayoutRect
	 * measures with whatever size the paint holds at that moment.
	 */
	public Paint textPaint;
	/**
	 * 坐标轴线颜色 
	 */
	public int lineColor = Color.RED;
	/**
	 * 坐标轴线宽度 
	 */
	public float lineHeight = 10;
	/**
	 * 文字和坐标轴线的距离
	 */
	public float fontMarginTop = 120;
	/**
	 * 刻度的高度
	 */
	public float scaleHeight = 60;
	/**
	 * 文字和刻度的高度
	 */
	public float textMargin = 120;
	/**
	 * 刻度上文字大小
	 */
	public float fontSize = 10;
	/**
	 * 边缘空间，包含左边，右边，顶部，底部 
	 */
	public float margin = 120;

	/**
	 * Null until setChartData runs; it then holds one point per value of the first bottom axis,
	 * and the renderer reuses this list object instead of replacing it.
	 */
	public List<PointF> axisPoints;

	public OnAxisPos axisPosListener;

	public AxisRenderer(AbstractChartView chartView) {
		super(chartView);
		// The paints are created here, so the setters and the draw methods can use them straight
		// away.
		initPaints();
	}

	public final void initPaints() {

		linePaint = new Paint();
		linePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
	}

	/**
	 * Every axis starts from the full rect; top and bottom axes are inset on the left and right,
	 * left and right axes on the top and bottom by the same margin on both ends. An axis of any
	 * other type is skipped. Example: if use yields 120 for both sides, a rect from x 0 to 1000
	 * becomes 120 to 880 for a bottom axis.
	 */
	public final void drawAxes(Canvas canvas, RectF rect, AxisChartData axisData) {
		//绘制坐标
		List<AxisLineValue> arrayList = axisData.getValue();
		if (arrayList != null) {
			AxisLineValue axisLineValue;
			for (int i = 0; i < arrayList.size(); i++) {
				axisLineValue = arrayList.get(i);
				//绘制边界
				float left = rect.left;
				float right = rect.right;
				float top = rect.top;
				float bottom = rect.bottom;
				Log.d(this.getClass().getName(), "draw line (left " + left + ", top " + top + ", right " + right
						+ ", bottom " + bottom + "):");
				tempRect.set(left, top, right, bottom);
				if (axisLineValue.getType() == AxisLineValue.TYPE_TOP) {
					tempRect.left = left + use(margin, axisLineValue.getMarginLeft());
					tempRect.right = right - use(margin, axisLineValue.getMarginRight());

					tempRect.top = top;
					tempRect.bottom = bottom;
					drawTopAxis(canvas, tempRect, axisLineValue);
				} else if (axisLineValue.getType() == AxisLineValue.TYPE_LEFT) {
					tempRect.top = top + use(margin, axisLineValue.getMargin());
					tempRect.bottom = bottom - use(margin, axisLineValue.getMargin());
					tempRect.left = left;
					tempRect.right = right;
					drawLeftAxis(canvas, tempRect, axisLineValue);

				} else if (axisLineValue.getType() == AxisLineValue.TYPE_RIGHT) {
					tempRect.left = left;
					tempRect.right = right;
					tempRect.top = top + use(margin, axisLineValue.getMargin());
					tempRect.bottom = bottom - use(margin, axisLineValue.getMargin());
					drawRightAxis(canvas, tempRect, axisLineValue);
				} else if (axisLineValue.getType() == AxisLineValue.TYPE_BOTTOM) {
					tempRect.left = left + use(margin, axisLineValue.getMarginLeft());
					tempRect.right = right - use(margin, axisLineValue.getMarginRight());
					tempRect.top = top;
					tempRect.bottom = bottom;
					drawBottomAxis(canvas, tempRect, axisLineValue);
				}
			}
		}
	}

	/**
	 * The band is stacked upward from rect.bottom: label text of fontHeight, the gap fM, ticks sH,
	 * then the line lH. With lH 10, sH 60, fM 120, a font height of 30 and a bottom of 1000, the
	 * line spans y 780 to 790, ticks 790 to 850, and the text baseline sits the font descent above
	 * 1000.
	 */
	public final void drawBottomAxis(Canvas canvas, RectF rect, AxisLineValue axisLineValue) {
		List<AxisValue> values = axisLineValue.getValue();

		// A null or empty value list draws nothing, leaves axisPoints untouched and does not call
		// the listener.
		if (values != null && values.size() > 0) {
			float width = rect.width();
			float axisMaxValue = axisLineValue.getAxisMaxValue();
			float axisMinValue = axisLineValue.getAxisMinValue();

			Log.d(this.getClass().getName(), "axis width:"+width);
			float sW = use(scaleWidth, axisLineValue.getScaleWidth());
			float lH = use(lineHeight, axisLineValue.getLineHeight());
			float sH = use(scaleHeight, axisLineValue.getScaleHeight());
			float fM = use(textMargin, axisLineValue.getTextMargin());
			//设置字体大小
			textPaint.setTextSize(use(fontSize, axisLineValue.getFontSize()));
			float fontHeight = getFontHeight(textPaint);
			int size = values.size();
			//绘制主线
			linePaint.setColor(use(lineColor, axisLineValue.getLineColor()));
			Log.d(this.getClass().getName(), "drawBottom draw line (left, top, right, bottom):(" + rect.left + ","
					+ (rect.bottom - (lH + sH + fM + fontHeight)) + "," + (rect.left + width + sW) + ","
					+ (rect.bottom - (lH + sH + fM + fontHeight) + lH));
			// The line and margin bars appear in DRAW_ALL and DRAW_SCALE_NONE; ticks only in
			// DRAW_ALL; labels in DRAW_ALL, DRAW_ONLY_TEXT and DRAW_SCALE_NONE, and only for
			// values whose isCanDraw is true.
			if (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
					|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE) {
				// The margin bars continue the main line outward over the inset space, at the same
				// thickness, on both ends.
				if (axisLineValue.isDrawMargin()) {
					// 左边缘空间
					canvas.drawRect(rect.left - use(margin, axisLineValue.getMarginLeft()), rect.bottom
							- (lH + sH + fM + fontHeight), rect.left, rect.bottom - (lH + sH + fM + fontHeight) + lH,
							linePaint);
					// 右边缘空间
					 canvas.drawRect(rect.left + width + sW, rect.bottom -
					 (lH + sH + fM + fontHeight),
					 rect.left + width + sW +use(margin, axisLineValue.getMarginLeft()), rect.bottom
					 - (lH + sH + fM + fontHeight) + lH, linePaint);
				}
				//画线
				canvas.drawRect(rect.left, rect.bottom - (lH + sH + fM + fontHeight), rect.left + width + sW, rect.bottom
						- (lH + sH + fM + fontHeight) + lH, linePaint);
			}

			//绘制坐标 刻度
			for (int i = 0; i < size; i++) {
				//获取X坐标位置
				float p = toX(rect, values.get(i).getValue(), axisMaxValue, axisMinValue);
				if (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
						&& values.get(i).isCanDraw()) {
					 Log.d(this.getClass().getName(), "drawBottom draw scale (left, top, right, bottom):("+p+","+
					 (rect.bottom - (lH + sH + fM + fontHeight) + lH)+","+
					 (p+sW)+","+(rect.bottom - (lH + sH + fM + fontHeight) + lH+sH));
					//画刻度
					canvas.drawRect(p, rect.bottom - (lH + sH + fM + fontHeight) + lH, p + sW, rect.bottom
							- (lH + sH + fM + fontHeight) + lH + sH, linePaint);
				}
				
				// The point is stored even when the tick and label of this value are hidden;
				// values past the prepared count are not recorded.
				if(i<axisPoints.size()){
					axisPoints.get(i).set(p, rect.bottom - (lH + sH + fM + fontHeight) + lH);
				}
				//绘制文字
				if (values.get(i).isCanDraw()
						&& (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
								|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ONLY_TEXT || axisLineValue
								.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE)) {
					char[] label = values.get(i).getLabel();
					 Log.d(this.getClass().getName(), "drawBottom draw text (left, baseLine):("+p+","+
					 (rect.bottom - (lH + sH + fM + fontHeight) + lH)+","+
					 (p+sW)+","+(rect.bottom - sH));
					// 文字位置，x轴是文字中线位置，y轴是baseline位置
					float x = p-sW-getFontRect(textPaint, new String(label)).width()/2;
					// The baseline is raised by the descent, so the lowest glyph parts end at
					// rect.bottom.
					float y = rect.bottom - getFontDescent(textPaint);
					//0（透明）表示不使用单独设置的文字颜色
					int pcolor = values.get(i).getTextColor();
					int colorCache = textPaint.getColor();
					if (pcolor != Color.TRANSPARENT) {
						this.textPaint.setColor(pcolor);
					}
					canvas.drawText(label, 0, label.length, x, y, this.textPaint);

					// The color saved before the label is written back unless that saved color was
					// transparent, so a per-value color does not carry over to the next label.
					if (colorCache != Color.TRANSPARENT) {
						this.textPaint.setColor(colorCache);
					}
				}
			}

			// Called once per bottom-axis draw, after every point has been updated, with the
			// renderer's own list, so later draws overwrite the values the listener received.
			if(axisPosListener!=null){
				axisPosListener.onAxisPos(axisPoints);
			}
		}
	}

	/**
	 * The line's left edge is rect.right minus (lH + sH + fM + fontWidth); ticks extend sH to its
	 * right, and labels start fM beyond the ticks. With a right of 1000, lH 10, sH 60, fM 120 and
	 * fontWidth 80, the line spans x 730 to 740, ticks 740 to 800, and text starts at 920.
	 */
	public final void drawRightAxis(Canvas canvas, RectF rect, AxisLineValue axisLineValue) {
		List<AxisValue> values = axisLineValue.getValue();
		if (values != null && values.size() > 0) {
			float height = rect.height();
			float axisMaxValue = axisLineValue.getAxisMaxValue();
			float axisMinValue = axisLineValue.getAxisMinValue();

			float lH = use(lineHeight, axisLineValue.getLineHeight());
			float sW = use(scaleWidth, axisLineValue.getScaleWidth());
			float sH = use(scaleHeight, axisLineValue.getScaleHeight());
			float fM = use(textMargin, axisLineValue.getTextMargin());

			//设置字体大小
			textPaint.setTextSize(use(fontSize, axisLineValue.getFontSize()));
			// The label width reserved here comes from getMaxCharacter, not from the labels
			// actually drawn, so longer labels can run past the right edge.
			float fontWidth = getFontWidth(textPaint, axisLineValue.getMaxCharacter());
			int size = values.size();
			//绘制坐标
			linePaint.setColor(use(lineColor, axisLineValue.getLineColor()));
			Log.d(this.getClass().getName(), "drawRight draw line (left, top, right, bottom):("
					+ ((rect.right - (lH + sH + fM + fontWidth)))
					+ ","+rect.top+","+((rect.right - (lH + sH + fM + fontWidth)) + lH) + "," + rect.bottom);
			// The line runs from sW above rect.top down to rect.bottom; the margin bars continue
			// it above and below by the margin.
			if (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
					|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE) {
				if (axisLineValue.isDrawMargin()) {
					// 上边缘空间
					canvas.drawRect((rect.right - (lH + sH + fM + fontWidth)), rect.top - sW
							- use(margin, axisLineValue.getMargin()), (rect.right - (lH + sH + fM + fontWidth)) + lH, rect.top - sW,
							linePaint);
					// 下边缘空间
					canvas.drawRect((rect.right - (lH + sH + fM + fontWidth)), rect.bottom, (rect.right - (lH + sH + fM + fontWidth))
							+ lH, rect.bottom + use(margin, axisLineValue.getMargin()), linePaint);
				}
				//画线
				canvas.drawRect((rect.right - (lH + sH + fM + fontWidth)), rect.top - sW, (rect.right - (lH + sH + fM + fontWidth)) + lH,
						rect.bottom, linePaint);
			}

			// Measured after the text size is set above, so it matches this axis's font.
			float fontHeight = getFontHeight(textPaint);
			for (int i = 0; i < size; i++) {
				//获取Y坐标位置
				float p = toY(rect, values.get(i).getValue(), axisMaxValue, axisMinValue);

				if(axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
						&& values.get(i).isCanDraw()){
					Log.d(this.getClass().getName(), "drawRight draw scale (left, top, right, bottom):(" +
							((rect.right - (lH + sH + fM + fontWidth)) + lH) + "," +(p-sW)+","+
					((rect.right - (lH + sH + fM + fontWidth)) + lH + sH) + "," + p);
					//画刻度
					canvas.drawRect((rect.right - (lH + sH + fM + fontWidth)) + lH, p-sW,
							((rect.right - (lH + sH + fM + fontWidth)) + lH + sH), p, linePaint);
				}
				
				//绘制文字
				if (values.get(i).isCanDraw()
						&& (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
								|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ONLY_TEXT || axisLineValue
								.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE)) {
					char[] label = values.get(i).getLabel();
					
					float x = (rect.right - (lH + sH + fM + fontWidth)) + lH + sH +fM;
					// The baseline is chosen so the text is centered on the tick: its middle sits
					// at p minus sW, the descent being subtracted to move from center to baseline.
					float y = p-sW+ fontHeight / 2 - getFontDescent(textPaint);
					
					int pcolor = values.get(i).getTextColor();
					int colorCache = textPaint.getColor();
					if (pcolor != Color.TRANSPARENT) {
						this.textPaint.setColor(pcolor);
					}
					canvas.drawText(label, 0, label.length, x, y, this.textPaint);
					if (colorCache != Color.TRANSPARENT) {
						this.textPaint.setColor(colorCache);
					}
				}
			}
		}
	}

	/**
	 * The line, ticks and labels mirror the right axis: the line's right edge is at fontWidth + sH
	 * + fM + lH and its left edge at fontWidth + sH + fM, ticks extend sH to its left, and labels
	 * start at rect.left. With fontWidth 80, sH 60, fM 120 and lH 10, the line spans x 260 to 270
	 * and the ticks 200 to 260.
	 */
	public final void drawLeftAxis(Canvas canvas, RectF rect, AxisLineValue axisLineValue) {
		List<AxisValue> values = axisLineValue.getValue();
		if (values != null && values.size() > 0) {
			float height = rect.height();//高
			float axisMaxValue = axisLineValue.getAxisMaxValue();
			float axisMinValue = axisLineValue.getAxisMinValue();

			float lH = use(lineHeight, axisLineValue.getLineHeight());
			float sW = use(scaleWidth, axisLineValue.getScaleWidth());
			float sH = use(scaleHeight, axisLineValue.getScaleHeight());
			float fM = use(textMargin, axisLineValue.getTextMargin());

			//设置字体大小
			textPaint.setTextSize(use(fontSize, axisLineValue.getFontSize()));
			// As on the right axis, the reserved label width comes from getMaxCharacter.
			float fontWidth = getFontWidth(textPaint, axisLineValue.getMaxCharacter());
			int size = values.size();
			//绘制坐标
			linePaint.setColor(use(lineColor, axisLineValue.getLineColor()));
			Log.d(this.getClass().getName(), "drawLeft draw line (left, top, right, bottom):("
					+ (fontWidth + lH + sH + fM-lH)+","+rect.top+","
					+ (fontWidth + lH + sH + fM ) + "," + rect.bottom);
			if (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
					|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE) {
				if (axisLineValue.isDrawMargin()) {
					// 上边缘空间
					canvas.drawRect((fontWidth + lH + sH + fM-lH), rect.top - sW
							- use(margin, axisLineValue.getMargin()), (fontWidth + lH + sH + fM ), rect.top - sW,
							linePaint);
					// 下边缘空间
					canvas.drawRect((fontWidth + lH + sH + fM-lH), rect.bottom, (fontWidth + lH + sH + fM )
							, rect.bottom + use(margin, axisLineValue.getMargin()), linePaint);
				}
				//画线
				canvas.drawRect((fontWidth + lH + sH + fM-lH),
						rect.top - sW, (fontWidth + lH + sH + fM), rect.bottom, linePaint);
			}

			float fontHeight = getFontHeight(textPaint);
			for (int i = 0; i < size; i++) {
				//获取Y坐标位置
				float p = toY(rect, values.get(i).getValue(), axisMaxValue, axisMinValue);

				//绘制刻度
				if(axisLineValue.getDrawMode()== AxisLineValue.DRAW_MODE.DRAW_ALL
						&&values.get(i).isCanDraw()){
					Log.d(this.getClass().getName(), "drawLeft draw scale (left, top, right, bottom):("+((fontWidth + lH + sH + fM-lH)-sH)+","+(p-sW)+","
							+(fontWidth + lH + sH + fM-lH) + "," + p);
					//画刻度线
					canvas.drawRect(((fontWidth + lH + sH + fM-lH)-sH), p-sW,
							(fontWidth + lH + sH + fM-lH), p, linePaint);
				}
				//绘制文字
				if (values.get(i).isCanDraw()
						&& (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
								|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ONLY_TEXT || axisLineValue
								.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE)) {
					char[] label = values.get(i).getLabel();
					float x = rect.left;
					// Same vertical centering on the tick as on the right axis.
					float y = p-sW + fontHeight / 2 - getFontDescent(textPaint);
					int pcolor = values.get(i).getTextColor();
					int colorCache = textPaint.getColor();
					if (pcolor != Color.TRANSPARENT) {
						this.textPaint.setColor(pcolor);
					}
					canvas.drawText(label, 0, label.length, x, y, this.textPaint);

					if (colorCache != Color.TRANSPARENT) {
						this.textPaint.setColor(colorCache);
					}
				}
			}
		}
	}

	/**
	 * The band is stacked downward from rect.top: label text, the gap fM, ticks sH, then the line,
	 * whose bottom edge is at rect.top + (lH + sH + fM + fontHeight). Unlike the bottom axis, the
	 * margin bars here use getMargin on both ends.
	 */
	public final void drawTopAxis(Canvas canvas, RectF rect, AxisLineValue axisLineValue) {
		List<AxisValue> values = axisLineValue.getValue();

		if (values != null && values.size() > 0) {
			float width = rect.width();
			float axisMaxValue = axisLineValue.getAxisMaxValue();
			float axisMinValue = axisLineValue.getAxisMinValue();

			float sW = use(scaleWidth, axisLineValue.getScaleWidth());
			float lH = use(lineHeight, axisLineValue.getLineHeight());
			float sH = use(scaleHeight, axisLineValue.getScaleHeight());
			float fM = use(textMargin, axisLineValue.getTextMargin());
			//设置字体大小
			textPaint.setTextSize(use(fontSize, axisLineValue.getFontSize()));
			float fontHeight = getFontHeight(textPaint);

			int size = values.size();
			//绘制主线
			linePaint.setColor(use(lineColor, axisLineValue.getLineColor()));
			
			Log.d(this.getClass().getName(), "drawBottom draw line (left, top, right, bottom):(" + rect.left + ","
					+ (rect.bottom - (lH + sH + fM + fontHeight)) + "," + (rect.left + width) + ","
					+ (rect.bottom - (lH + sH + fM + fontHeight) + lH));
			
			if (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
					|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE) {
				if (axisLineValue.isDrawMargin()) {
					// 左边缘空间
					canvas.drawRect(rect.left - use(margin, axisLineValue.getMargin()), rect.top
							+ (lH + sH + fM + fontHeight) - lH, rect.left, rect.top + (lH + sH + fM + fontHeight), linePaint);
					// 右边缘空间
					canvas.drawRect(rect.left + width + sW, rect.top + (lH + sH + fM + fontHeight) - lH,rect.left + width + sW+use(margin, axisLineValue.getMargin()), rect.top + (lH + sH + fM + fontHeight),
							linePaint);
				}
				//画线
				canvas.drawRect(rect.left, rect.top + (lH + sH + fM + fontHeight) - lH, rect.left + width + sW, rect.top
						+ (lH + sH + fM + fontHeight), linePaint);
			}

			//绘制坐标，刻度
			for (int i = 0; i < size; i++) {
				//获取X坐标位置
				float p = toX(rect, values.get(i).getValue(), axisMaxValue, axisMinValue);
			
				// The tick hangs above the line, spanning the sH pixels that end at the line's top
				// edge.
				if(axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
						&& values.get(i).isCanDraw()){
					Log.d(this.getClass().getName(), "drawBottom draw scale (left, top, right, bottom):("+p+","+
							(rect.bottom - (lH + sH + fM + fontHeight) + lH)+","+
							(p+sW)+","+(rect.bottom - sH));
					//画刻度
					canvas.drawRect(p, rect.top + (lH + sH + fM + fontHeight) - lH-sH, p + sW, rect.top + (lH + sH + fM + fontHeight) - lH, linePaint);
				}
				//绘制文字
				if (values.get(i).isCanDraw()
						&& (axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ALL
								|| axisLineValue.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_ONLY_TEXT || axisLineValue
								.getDrawMode() == AxisLineValue.DRAW_MODE.DRAW_SCALE_NONE)) {
					char[] label = values.get(i).getLabel();
					 Log.d(this.getClass().getName(), "drawBottom draw text (left, baseLine):("+p+","+
							 (rect.bottom - (lH + sH + fM + fontHeight) + lH)+","+
							 (p+sW)+","+(rect.bottom - sH));
					// 文字位置，x轴是文字中线位置，y轴是baseline位置
					float x = p-sW-getFontWidth(textPaint, new String(label))/2.0F;
					// The baseline is one font height below rect.top less the descent, so the
					// text's top edge is at rect.top.
					float y = rect.top + fontHeight - getFontDescent(textPaint);
					int pcolor = values.get(i).getTextColor();
					int colorCache = textPaint.getColor();
					if (pcolor != Color.TRANSPARENT) {
						this.textPaint.setColor(pcolor);
					}
					canvas.drawText(label, 0, label.length, x, y, this.textPaint);

					if (colorCache != Color.TRANSPARENT) {
						this.textPaint.setColor(colorCache);
					}
				}
			}

		}
	}

	/**
	 * Returns null when there is no rect, no data or no axes; otherwise the area left for the
	 * plot. The cast requires the chart data to be an AxisChartData, or a ClassCastException is
	 * thrown.
	 */
	@Override
	public RectF computeNextRect() {
		RectF rect = getRect();

		AxisChartData data = (AxisChartData) getChartData();
		List<AxisLineValue> arrayList=null;
		if (data != null) {
			arrayList = data.getValue();
		}

		if (rect == null||data==null||arrayList==null||arrayList.size()<=0) {
			return null;
		}else{
			return computeLayoutRect(rect, arrayList);
		}
	}
	
	/**
	 * Each axis computes its inset from the original rect, and the results are combined with max
	 * and min, so the largest inset on each side wins and two axes on the same side do not add up.
	 * Example: a bottom band of 220 on a bottom of 1000 gives 780, and a left axis with lB 270
	 * moves the left edge to rect.left + 270. A null rect or list gives null; an empty list gives
	 * a copy of rect.
	 */
	public final RectF computeLayoutRect(RectF rect, List<AxisLineValue> arrayList) {
		if(rect!=null&&arrayList!=null){
			RectF rectF= new RectF();
			AxisLineValue axisLineValue;
			float left=rect.left;
			float top=rect.top;
			float bottom=rect.bottom;;
			float right=rect.right;
			for (int i = 0; i < arrayList.size(); i++) {
				axisLineValue = arrayList.get(i);
				int axisType = axisLineValue.getType();
				switch(axisType){
				case AxisLineValue.TYPE_BOTTOM:{
					float lH = use(lineHeight, axisLineValue.getLineHeight());
					float sH = use(scaleHeight, axisLineValue.getScaleHeight());
					float fM = use(textMargin, axisLineValue.getTextMargin());
					// getFontHeight uses textPaint as it is now, not this axis's fontSize, so the
					// band can differ from what drawBottomAxis later measures.
					float fH=getFontHeight(textPaint);
					float lB=lH + sH + fM + fH;
					left=max(left, rect.left+use(margin,axisLineValue.getMarginLeft()));
					top=max(top, rect.top);
					bottom=min(bottom, rect.bottom-lB);
					right=min(right, rect.right-use(margin,axisLineValue.getMarginRight()));
				}
				break;
				case AxisLineValue.TYPE_TOP:{
					float lH = use(lineHeight, axisLineValue.getLineHeight());
					float sH = use(scaleHeight, axisLineValue.getScaleHeight());
					float fM = use(textMargin, axisLineValue.getTextMargin());
					float fH=getFontHeight(textPaint);
					float lB=lH + sH + fM + fH;
					left=max(left, rect.left+use(margin,axisLineValue.getMarginLeft()));
					right=min(right, rect.right-use(margin,axisLineValue.getMarginRight()));
					top=max(top, rect.top+lB);
					bottom=min(bottom, rect.bottom);
				}
				break;
				case AxisLineValue.TYPE_LEFT:{
					float lH = use(lineHeight, axisLineValue.getLineHeight());
					float sH = use(scaleHeight, axisLineValue.getScaleHeight());
					float fM = use(textMargin, axisLineValue.getTextMargin());
					// Reserves the width of getMaxCharacter rather than measuring each label.
					float fW=getFontWidth(textPaint,axisLineValue.getMaxCharacter());
					float lB=fW+lH + sH + fM;
					left=max(left, rect.left+lB);
					right=min(right, rect.right);
					top=max(top, rect.top+use(margin,axisLineValue.getMargin()));
					bottom=min(bottom, rect.bottom-use(margin,axisLineValue.getMargin()));
				}
				break;
				case AxisLineValue.TYPE_RIGHT:{
					float lH = use(lineHeight, axisLineValue.getLineHeight());
					float sH = use(scaleHeight, axisLineValue.getScaleHeight());
					float fM = use(textMargin, axisLineValue.getTextMargin());
					float fW=getFontWidth(textPaint,axisLineValue.getMaxCharacter());
					float lB=fW+lH + sH + fM;
					left=max(left, rect.left);
					right=min(right, rect.right-lB);
					top=max(top, rect.top+use(margin,axisLineValue.getMargin()));
					bottom=min(bottom, rect.bottom-use(margin,axisLineValue.getMargin()));
				}
				break;
				}
			}
			
			rectF.left=left;
			rectF.top=top;
			rectF.right=right;
			rectF.bottom=bottom;
			
			return rectF;
		}
		
		return null;
	}

	/**
	 * Only asks for a redraw; axisPoints is not resized here, so a changed count of bottom-axis
	 * values is picked up only through setChartData.
	 */
	@Override
	public void onChartDataChanged(ChartData d) {
		if(getChartView()!=null){
			getChartView().invalidate();
		}

	}

	/**
	 * 获取坐标轴上一点参考位置
	 * @param axisPositon 位置
	 * @param outXY 返回位置坐标的x，y值
	 */
	public void getAxisXY(int axisPositon,float outXY[]) {
		// A null array or one shorter than two throws; an index out of range, or an axisPoints
		// that is still null, leaves outXY unchanged.
		if(outXY==null||outXY.length<2){
			throw new IllegalArgumentException(" lenght must be two");
		}
		
		// The points hold real positions only after a bottom axis has been drawn; before that they
		// are still the zeros of freshly created PointF objects.
		if(axisPoints!=null&&axisPositon<axisPoints.size()&&axisPositon>=0){
			outXY[0] = axisPoints.get(axisPositon).x;
			outXY[1] = axisPoints.get(axisPositon).y;
		}
		
	}

	@Override
	public void draw(Canvas canvas, RectF rect) {
		// The cast requires AxisChartData; with no data nothing is drawn.
		AxisChartData d = (AxisChartData) getChartData();
		if (d != null) {
			drawAxes(canvas, rect, d);
		}
	}

	/**
	 * 设置图表边缘融合，坐标轴距离图表边缘
	 * @param margin 距离
	 * @return 自身
	 */
	public AxisRenderer setMargin(float margin) {
		// The margin is read both when drawing and in computeLayoutRect, so the redraw picks up
		// the new inset.
		this.margin = margin;
		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}
	/**
	 * 设置坐标点刻度的宽度
	 * @param scaleWidth 宽度度
	 * @return 自身
	 */
	public AxisRenderer setScaleWidth(float scaleWidth) {
		this.scaleWidth = scaleWidth;
		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}
	/**
	 * 设置坐标点刻度的长度
	 * @param scaleHeight 刻度长度
	 * @return 自身
	 */
	public AxisRenderer setScaleHeight(float scaleHeight) {
		this.scaleHeight = scaleHeight;
		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}

	/**
	 * 设置坐标的颜色
	 * @param axisColor
	 * @return 自身
	 */
	public AxisRenderer setAxisColor(int axisColor){
		// Both paints get the color, so labels without their own color use it, though each draw
		// method sets the line paint color again from the axis values.
		this.lineColor=axisColor;
		if(linePaint!=null){
			linePaint.setColor(lineColor);
		}
		if(textPaint!=null){
			textPaint.setColor(lineColor);
		}

		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}


	public AxisRenderer setLineHeight(float lineHeight) {
		this.lineHeight = lineHeight;

		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}

	public AxisRenderer setFontSize(float fontSize) {
		this.fontSize = fontSize;
		// Updating the paint here lets computeLayoutRect measure with the new size before the next
		// draw sets it again.
		if(textPaint!=null){
			textPaint.setTextSize(fontSize);
		}

		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}

	public AxisRenderer setFontMarginTop(float fontMarginTop) {
		this.fontMarginTop = fontMarginTop;

		if(getChartView()!=null){
			getChartView().invalidate();
		}
		return this;
	}
	
	/**
	 * 设置坐标轴位置监听
	 * @param listener 监听
	 */
	public void setAxisPosListener(OnAxisPos listener){
		// No redraw is requested; the listener is first called on the next bottom-axis draw.
		this.axisPosListener=listener;
	}

	/**
	 * 为底部坐标轴的每个刻度准备一个位置点
	 * @param data
	 * @param points
	 */
	public final void preparePoints(ChartData data,List<PointF> points){
		// Appends one empty point per value of the first bottom axis only and stops there; it does
		// not clear the list, so the caller must. Each element of the data must be an
		// AxisLineValue or the cast throws.
		if(data!=null&&points!=null){
			List arrayList = data.getValue();
			if(arrayList!=null&&arrayList.size()>0){
				for (int i = 0; i < arrayList.size(); i++) {
					if(((AxisLineValue)arrayList.get(i)).getType()==AxisLineValue.TYPE_BOTTOM){
						List<AxisValue> values = ((AxisLineValue)arrayList.get(i)).getValue();
						if(values!=null){
							for (int j = 0; j < values.size(); j++) {
								points.add(new PointF());
							}
						}
						break;
					}
				}
			}
		}
	}
	
	@Override
	public void setChartData(ChartData data) {
		// The same list is cleared and refilled, not replaced, so holders of the list passed to
		// the listener keep a live reference. The points are sized before the data is handed to
		// the base class.
		if(axisPoints==null){
			axisPoints=new ArrayList<PointF>();
		}
		axisPoints.clear();
		preparePoints(data,axisPoints);
		
		super.setChartData(data);
	}

	
	public static interface OnAxisPos {
		/**
		 * 获取到底部坐标轴各刻度的参考位置
		 * @param points 各刻度点的x，y坐标
		 */
		void onAxisPos(List<PointF> points);
	}
}
