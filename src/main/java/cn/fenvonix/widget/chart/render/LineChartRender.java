/*
 * Draws each series of a line chart onto an Android Canvas, as point markers, a straight polyline,
 * a cubic Bezier curve with or without a gradient fill underneath, a polyline with markers, or
 * vertical gradient bars. draw fills tempRect, then for each LineValue resets the shared linePaint
 * through applyLineStyle and dispatches on its line style. Data values become canvas coordinates
 * through toX/toY against that LineValue's own axis bounds, and most routines skip points outside
 * those bounds. One Path field is shared: the curve and line routines append to it, stroke it and
 * reset it before returning, and fillCurveArea must run while the curve is still in it.
 */
package cn.fenvonix.widget.chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.TypedValue;

import cn.fenvonix.widget.chart.AbstractChartView;
import cn.fenvonix.widget.chart.data.ChartData;
import cn.fenvonix.widget.chart.data.line.LineChartData;
import cn.fenvonix.widget.chart.data.line.LineValue;
import cn.fenvonix.widget.chart.data.line.PointValue;
import cn.fenvonix.widget.chart.tools.Log;

import java.util.List;

public class LineChartRender extends AbstractRender {
	/**
	 * Fills tempRect at the start of every draw, before any data check.
	 */
	public Paint backgroundPaint;
	/**
	 * Shared by every series and every style; the drawing routines change its style, shader,
	 * colour and path effect, and applyLineStyle puts width, colour, shader and shadow back for
	 * the next series.
	 */
	public Paint linePaint;
	public Paint pointPaint;
	public Paint textPaint;
	/**
	 * Holds the curve, the fill outline or the queued dashed segments of the series being drawn;
	 * drawCurve and drawLine reset it when done, so each series starts from an empty path.
	 */
	public Path path = new Path();
	
	// 虚线效果
	public DashPathEffect dashEffect = null;

	// 贝塞尔曲线相关常量
	public static final float CURVE_SMOOTHNESS = 0.16f; // 曲线平滑度
	/**
	 * Used as both the x and y corner radius of every bar drawn by drawCylinder on API 21 and
	 * later, including the bar's bottom corners.
	 */
	public static final float CORNER_RADIUS = 10f; // 柱状图圆角半径

	// 绘制带填充的曲线
	public final void drawCurveFill(Canvas canvas, RectF tempRect, LineValue lineValue) {
		// Strokes the Bezier curve, then closes it down to the bottom edge and fills that area
		// with the gradient.
		drawCurve(canvas, tempRect, lineValue, true);
	}
	
	// 绘制曲线，可选填充
	public final void drawCurve(Canvas canvas, RectF tempRect, LineValue lineValue, boolean fill) {
		// 获取坐标系参数
		float axisMaxXValue = lineValue.getAxisMaxXValue();
		float axisMaxYValue = lineValue.getAxisMaxYValue();
		float axisMinXValue = lineValue.getAxisMinXValue();
		float axisMinYValue = lineValue.getAxisMinYValue();
		List<PointValue> pointValues = lineValue.getValue();
		
		// Returning here also means fillCurveArea, when reached from this method, always gets a
		// non-null, non-empty list.
		if (pointValues == null || pointValues.size() <= 0) {
			return;
		}
		
		for (int i = 0, pSize = pointValues.size(); i < pSize; i++) {
			PointValue pointValue = pointValues.get(i);
			// The colour is set again for every processed point, but the path is stroked only once
			// after the loop, so the state colour of the last processed point colours the whole
			// curve.
			int color = lineValue.getColor(pointValues.get(i).getState());
			linePaint.setColor(use(Color.RED, color));
			
			// 边界约束
			// Clamped into locals, so the stored PointValue keeps its original value.
			float clampedX = pointValue.getXValue(), clampedY = pointValue.getYValue();
			// With an x axis of 0..100, a point at x=120 is drawn at x=100, so out-of-range points
			// sit on the edge instead of being dropped.
			if (clampedX > axisMaxXValue) {
				clampedX = axisMaxXValue;
			}
			if (clampedX < axisMinXValue) {
				clampedX = axisMinXValue;
			}
			if (clampedY > axisMaxYValue) {
				clampedY = axisMaxYValue;
			}
			if (clampedY < axisMinYValue) {
				clampedY = axisMinYValue;
			}
			
			// After clamping, this test fails only for a NaN coordinate, which no comparison above
			// changes, or when an axis minimum exceeds its maximum.
			if (!(clampedX <= axisMaxXValue && clampedX >= axisMinXValue
					&& clampedY <= axisMaxYValue && clampedY >= axisMinYValue)) {
				continue;
			}
			
			// 点坐标临时变量
			float rawX = Float.NaN, rawY = Float.NaN;
			float prevX = Float.NaN, prevY = Float.NaN;
			float prevPrevX = Float.NaN, prevPrevY = Float.NaN;
			float nextX = Float.NaN, nextY = Float.NaN;
			float nextNextX = Float.NaN, nextNextY = Float.NaN;
			
			// 更新当前点坐标
			if (Float.isNaN(rawX)) { // 当前点
				float xValue = clampedX;
				float yValue = clampedY;
				// Only the current point uses the clamped values; the neighbours below are mapped
				// from their stored values.
				rawX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
				rawY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);
			}
			
			// 前一个点
			PointValue prevPoint = pointValue;
			if (Float.isNaN(prevX)) {
				if (i > 0) {
					// The search skips points outside the axis range and returns a stored point
					// unchanged; if none qualifies the current PointValue comes back, and its own
					// unclamped coordinates are mapped.
					prevPoint = findPreviousPoint(pointValues, i, pointValue, axisMaxXValue, axisMaxYValue, axisMinXValue, axisMinYValue);
					float xValue = prevPoint.getXValue();
					float yValue = prevPoint.getYValue();
					prevX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
					prevY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);
				} else {
					// For the first point the previous point collapses onto the current one.
					prevX = rawX;
					prevY = rawY;
				}
			}
			
			// 前前一个点
			if (Float.isNaN(prevPrevX)) {
				if (i > 1) {
					// The search starts at i-2 whatever index the previous point came from, so
					// when i-1 is out of range both lookups can return the same point; the
					// fallback is prevPoint.
					PointValue prevPrevPoint = findSecondPreviousPoint(pointValues, i, prevPoint, axisMaxXValue, axisMaxYValue, axisMinXValue, axisMinYValue);
					float xValue = prevPrevPoint.getXValue();
					float yValue = prevPrevPoint.getYValue();
					prevPrevX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
					prevPrevY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);
				} else {
					prevPrevX = prevX;
					prevPrevY = prevY;
				}
			}
			
			// 后一个点
			if (i < pSize - 1) {
				// Searches forward from i+1; the last point uses itself as its next point.
				PointValue nextPoint = findNextPoint(pointValues, i, pointValue, axisMaxXValue, axisMaxYValue, axisMinXValue, axisMinYValue);
				float xValue = nextPoint.getXValue();
				float yValue = nextPoint.getYValue();
				nextX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
				nextY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);
			} else {
				nextX = rawX;
				nextY = rawY;
			}
			
			// 后后一个点
			if (i < pSize - 1) {
				// When i is the second-to-last index, findSecondNextPoint falls back to the
				// current point rather than to the next one.
				PointValue nextNextPoint = findSecondNextPoint(pointValues, i, pointValue, axisMaxXValue, axisMaxYValue, axisMinXValue, axisMinYValue);
				float xValue = nextNextPoint.getXValue();
				float yValue = nextNextPoint.getYValue();
				nextNextX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
				nextNextY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);
			} else {
				nextNextX = nextX;
				nextNextY = nextY;
			}
			
			// 绘制bezier曲线
			if (i == 0) {
				// 移动到起始点
				path.moveTo(rawX, rawY);
			} else {
				// 控制点计算：使用相邻点的位置来计算控制点
				float controlX1 = prevX + (rawX - prevPrevX) * CURVE_SMOOTHNESS;
				// Each handle is a neighbour offset by CURVE_SMOOTHNESS times a chord: with
				// prevPrev (0,100), prev (50,80), current (100,60) and next (150,40), the handles
				// come to (66,73.6) and (84,66.4).
				float controlY1 = prevY + (rawY - prevPrevY) * CURVE_SMOOTHNESS;
				float controlX2 = rawX - (nextX - prevX) * CURVE_SMOOTHNESS;
				float controlY2 = rawY - (nextY - prevY) * CURVE_SMOOTHNESS;
				
				// 确保控制点在合理范围内
				if (controlY1 > toY(tempRect, 0, axisMaxYValue, axisMinYValue)) {
					controlY1 = toY(tempRect, 0, axisMaxYValue, axisMinYValue);
				}
				if (controlY2 > toY(tempRect, 0, axisMaxYValue, axisMinYValue)) {
					controlY2 = toY(tempRect, 0, axisMaxYValue, axisMinYValue);
				}
				
				// 绘制三次贝塞尔曲线
				path.cubicTo(controlX1, controlY1, controlX2, controlY2, rawX, rawY);
			}
		}
		
		// 绘制曲线
		canvas.drawPath(path, linePaint);
		
		// 如果需要填充，则填充曲线下方区域
		if (fill) {
			// Called before path.reset so fillCurveArea can extend the curve just built into a
			// closed outline.
			fillCurveArea(canvas, tempRect, lineValue);
		}
		
		// 重置路径准备下一次绘制
		path.reset();
	}
	
	// 填充曲线下方区域
	public final void fillCurveArea(Canvas canvas, RectF tempRect, LineValue lineValue) {
		// 获取坐标系参数
		float axisMaxXValue = lineValue.getAxisMaxXValue();
		float axisMaxYValue = lineValue.getAxisMaxYValue();
		float axisMinXValue = lineValue.getAxisMinXValue();
		float axisMinYValue = lineValue.getAxisMinYValue();
		List<PointValue> pointValues = lineValue.getValue();
		int pSize = pointValues.size();
		
		// Needs at least two points; with fewer nothing is filled and drawCurve still resets the
		// path afterwards.
		if (pointValues.size() < 2) {
			return;
		}
		
		// 计算第一个点和最后一个点的X坐标
		float firstX = max(toX(tempRect, pointValues.get(0).getXValue(), axisMaxXValue, axisMinXValue), tempRect.left);
		float lastX = min(toX(tempRect, pointValues.get(pSize - 1).getXValue(), axisMaxXValue, axisMinXValue), tempRect.right);
		
		// 连接到底部
		path.lineTo(lastX, tempRect.bottom);
		path.lineTo(firstX, tempRect.bottom);
		path.close();
		
		// 设置填充样式和渐变
		linePaint.setStyle(Paint.Style.FILL);
		// The gradient spans the whole canvas height rather than tempRect and mirrors past it; the
		// shader stays on linePaint until applyLineStyle clears it for the next series.
		linePaint.setShader(new LinearGradient(0, 0, 0, canvas.getHeight(),
				use(0xFFFE6262, lineValue.getStartColor()),
				use(0xFFFE6262, lineValue.getEndColor()),
				Shader.TileMode.MIRROR));
		
		// 绘制填充区域
		canvas.drawPath(path, linePaint);
		
		// 恢复线条样式
		linePaint.setStyle(Paint.Style.STROKE);
	}

	// 按比例在两点之间插值，结果写入pointValue
	public final void interpolatePoint(PointValue pointValue, float startX, float startY, float endX, float endY,
			float fraction) {
		// Linear interpolation written into pointValue: start (0,10), end (10,30) and fraction
		// 0.25 give (2.5,15).
		pointValue.setXValue(startX + (endX - startX) * fraction);
		pointValue.setYValue(startY + (endY - startY) * fraction);
	}

	public final PointValue findPreviousPoint(List<PointValue> pointValues, int currentIndex, PointValue defaultPoint,
                                         float axisMaxXValue, float axisMaxYValue,
                                         float axisMinXValue, float axisMinYValue) {
		// Returns defaultPoint for a null list or when there is no index before currentIndex.
		if (pointValues == null || currentIndex - 1 < 0 || currentIndex - 1 >= pointValues.size()) {
			return defaultPoint;
		}

		// 向前查找第一个在有效范围内的点
		for (int i = currentIndex - 1; i >= 0; i--) {
			PointValue prevPoint = pointValues.get(i);

			// 检查点是否在有效范围内
			if (prevPoint.getXValue() <= axisMaxXValue && prevPoint.getXValue() >= axisMinXValue
					&& prevPoint.getYValue() <= axisMaxYValue && prevPoint.getYValue() >= axisMinYValue) {
				return prevPoint;
			}
		}

		// 如果没找到有效点，返回默认点
		return defaultPoint;
	}
	
	// 查找第二个前置点（添加有效性检查）
	public final PointValue findSecondPreviousPoint(List<PointValue> pointValues, int currentIndex, PointValue defaultPoint,
			float axisMaxXValue, float axisMaxYValue, float axisMinXValue, float axisMinYValue) {
		// Same as findPreviousPoint but the scan begins two indices back, so index 0 and 1 always
		// get defaultPoint.
		if (pointValues == null || currentIndex - 2 < 0 || currentIndex - 2 >= pointValues.size()) {
			return defaultPoint;
		}

		// 向前查找第一个在有效范围内的点
		for (int i = currentIndex - 2; i >= 0; i--) {
			PointValue prevPoint = pointValues.get(i);

			// 检查点是否在有效范围内
			if (prevPoint.getXValue() <= axisMaxXValue && prevPoint.getXValue() >= axisMinXValue
					&& prevPoint.getYValue() <= axisMaxYValue && prevPoint.getYValue() >= axisMinYValue) {
				return prevPoint;
			}
		}

		// 如果没找到有效点，返回默认点
		return defaultPoint;
	}

	public final PointValue findNextPoint(List<PointValue> pointValues, int currentIndex, PointValue defaultPoint,
			float axisMaxXValue, float axisMaxYValue, float axisMinXValue, float axisMinYValue) {
		// The lower check can only hold for indices below -1; in practice the guard catches the
		// last index.
		if (pointValues == null || currentIndex + 1 < 0 || currentIndex + 1 >= pointValues.size()) {
			return defaultPoint;
		}

		// 向后查找第一个在有效范围内的点
		for (int i = currentIndex + 1; i < pointValues.size(); i++) {
			PointValue nextPoint = pointValues.get(i);

			// 检查点是否在有效范围内
			if (nextPoint.getXValue() <= axisMaxXValue && nextPoint.getXValue() >= axisMinXValue
					&& nextPoint.getYValue() <= axisMaxYValue && nextPoint.getYValue() >= axisMinYValue) {
				return nextPoint;
			}
		}

		// 如果没找到有效点，返回默认点
		return defaultPoint;
	}
	
	// 查找第二个后置点（添加有效性检查）
	public final PointValue findSecondNextPoint(List<PointValue> pointValues, int currentIndex, PointValue defaultPoint,
			float axisMaxXValue, float axisMaxYValue, float axisMinXValue, float axisMinYValue) {
		// For the last two indices there is no index two ahead, so defaultPoint is returned.
		if (pointValues == null || currentIndex + 2 < 0 || currentIndex + 2 >= pointValues.size()) {
			return defaultPoint;
		}

		// 向后查找第一个在有效范围内的点
		for (int i = currentIndex + 2; i < pointValues.size(); i++) {
			PointValue nextPoint = pointValues.get(i);

			// 检查点是否在有效范围内
			if (nextPoint.getXValue() <= axisMaxXValue && nextPoint.getXValue() >= axisMinXValue
					&& nextPoint.getYValue() <= axisMaxYValue && nextPoint.getYValue() >= axisMinYValue) {
				return nextPoint;
			}
		}

		// 如果没找到有效点，返回默认点
		return defaultPoint;
	}

	public LineChartRender(AbstractChartView chartView) {
		super(chartView);
		// initPaints reads the context through getChartView(), so it runs after the superclass
		// constructor has been given the view.
		initPaints();
	}

	public final void initPaints() {
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(255);
		
		linePaint = new Paint();
		// A starting width only; applyLineStyle sets each series' own width before it is drawn.
		linePaint.setStrokeWidth(20);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeCap(Cap.ROUND); // 设置线条端点样式为圆角
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.RED);

		// 初始化圆点画笔
		pointPaint = new Paint();
		pointPaint.setColor(Color.RED);
		pointPaint.setStyle(Style.FILL);

		// 初始化文本画笔
		textPaint = new Paint();
		textPaint.setColor(Color.RED);
		
		// 初始化虚线效果
		float dashLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getChartView().getContext().getResources().getDisplayMetrics());
		// Equal dash and gap lengths, shifted by a phase of 1 px: at density 2 this gives 10 px
		// dashes separated by 10 px gaps.
		dashEffect = new DashPathEffect(new float[]{dashLength, dashLength, dashLength, dashLength}, 1);
	}

	@Override
	public void onChartDataChanged(ChartData chartData) {
		// Schedules a redraw so the next draw reads the new data through getChartData.
		if (getChartView() != null) {
			getChartView().invalidate();
		}
	}

	@Override
	public void draw(Canvas canvas, RectF tempRect) {
		// Drawn before the data checks, so an empty chart still paints its background.
		canvas.drawRect(tempRect, backgroundPaint);
		
		// Assumes the chart holds LineChartData; any other ChartData type fails this cast.
		LineChartData lineChartData = (LineChartData) getChartData();
		if (lineChartData == null || lineChartData.getValue() == null || lineChartData.getValue().size() <= 0) {
			return;
		}
		
		List<LineValue> lineValues = lineChartData.getValue();

		for (int i = 0; i < lineValues.size(); i++) {
			LineValue lineValue = lineValues.get(i);
			// Runs before the style branches, so each series starts with no shader or shadow and
			// its own width and colour.
			applyLineStyle(lineValue);

			// A series whose style matches none of these branches draws nothing.
			if (lineValue != null && lineValue.getLineStyle() == LineValue.LINE_STYLE.POINT) {
				drawPoints(canvas, tempRect, lineValue);
			} else if (lineValue != null && lineValue.getLineStyle() == LineValue.LINE_STYLE.LINE) {
				drawLine(canvas, tempRect, lineValue, true);
			} else if (lineValue != null && lineValue.getLineStyle() == LineValue.LINE_STYLE.CURVE) {
				// 贝塞尔曲线绘制
				drawCurveLine(canvas, tempRect, lineValue);
			} else if (lineValue != null && lineValue.getLineStyle() == LineValue.LINE_STYLE.CURVE_FILL) {
				// 带填充的贝塞尔曲线绘制
				drawCurveFill(canvas, tempRect, lineValue);
			} else if (lineValue != null && lineValue.getLineStyle() == LineValue.LINE_STYLE.LINE_POINT) {
				// 折线+点模式绘制
				drawLineWithPoints(canvas, tempRect, lineValue);
			} else if (lineValue != null && lineValue.getLineStyle() == LineValue.LINE_STYLE.CYLINDER) {
				drawCylinder(canvas, tempRect, lineValue);
			}
		}
	}
	
	// 折线+点模式绘制
	public final void drawLineWithPoints(Canvas canvas, RectF tempRect, LineValue lineValue) {
		// 先绘制折线（不使用填充）
		drawLine(canvas, tempRect, lineValue, false);
		// 再绘制点
		drawPoints(canvas, tempRect, lineValue);
	}

	// 应用线条样式
	public final void applyLineStyle(LineValue lineValue) {
		// The state colour set here is replaced per point inside drawLine, drawCurve and
		// drawCylinder.
		float lineWidth = lineValue.getLineWidth();
		linePaint.clearShadowLayer();
		linePaint.setShader(null);
		linePaint.setStrokeWidth(lineWidth);
		int color = lineValue.getColor(lineValue.getState());
		linePaint.setColor(color); // 使用线条当前状态对应的颜色
	}

	public final void drawPoints(Canvas canvas, RectF tempRect, LineValue lineValue) {
		// 获取坐标系参数
		float axisMaxXValue = lineValue.getAxisMaxXValue();
		float axisMaxYValue = lineValue.getAxisMaxYValue();
		float axisMinXValue = lineValue.getAxisMinXValue();
		float axisMinYValue = lineValue.getAxisMinYValue();
		List<PointValue> pointValues = lineValue.getValue();
		// 循环绘制所有点
		if (pointValues == null || pointValues.size() <= 0) {
			return;
		}

		// Unlike drawCurve, out-of-range points are skipped here rather than clamped.
		for (int i = 0; i < pointValues.size(); i++) {
			PointValue pointValue = pointValues.get(i);
			// 判断是否越界
			if (!(pointValue.getXValue() <= axisMaxXValue && pointValue.getXValue() >= axisMinXValue
					&& pointValue.getYValue() <= axisMaxYValue && pointValue.getYValue() >= axisMinYValue)) {
				continue;
			}


			float xValue = pointValues.get(i).getXValue();
			// 转换x坐标到屏幕坐标系
			float rawX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
			// 转换y坐标到屏幕坐标系
			float yValue = pointValues.get(i).getYValue();
			float rawY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);

			// Logs every drawn point at verbose level on each frame.
			Log.v(getClass().getName(), "draw point rawX:" + rawX + "  rawY:" + rawY);
			// 绘制点

			float circleRadius = pointValue.getCircleRadius();
			float circleStrokeWidth = pointValue.getCircleStrokeWidth();
			int circleColor = pointValue.getCircleColor();

			// State 2 draws a ring without a label: the inner circle in circleColor uses the outer
			// radius minus the stroke width, so 20 and 10 leave a 10 px band around a 10 px disc.
			if (pointValues.get(i).getState() == 2) {
				int color = pointValue.getColor(2);
				pointPaint.setColor(use(Color.LTGRAY, color));
				canvas.drawCircle(rawX, rawY, use(20, circleRadius), pointPaint);
				pointPaint.setColor(use(Color.WHITE, circleColor));
				canvas.drawCircle(rawX, rawY, use(20, circleRadius) - use(10, circleStrokeWidth), pointPaint);
			} else {
				int color;
				// Any state other than 1 and 2 takes the state-0 colours.
				if (pointValues.get(i).getState() == 1) {
					int fontColor = pointValue.getFontColor(1);
					color = pointValue.getColor(1);
					textPaint.setColor(use(Color.RED, fontColor));
				} else {
					int fontColor = pointValue.getFontColor(0);
					color = pointValue.getColor(0);
					textPaint.setColor(use(Color.RED, fontColor));
				}
				pointPaint.setColor(use(Color.RED, color));
				canvas.drawCircle(rawX, rawY, use(20, circleRadius), pointPaint);
				pointPaint.setColor(use(Color.WHITE, circleColor));
				canvas.drawCircle(rawX, rawY, use(20, circleRadius) - use(10, circleStrokeWidth), pointPaint);

				if (pointValues.get(i).getLabel() != null) {

					textPaint.setTextSize(pointValue.getFontSize());
					if (pointValue.isBold()) {
						textPaint.setFakeBoldText(true);
					} else {
						textPaint.setFakeBoldText(false);
					}

					String label = new String(pointValues.get(i).getLabel());
					// The label is shifted left by half its width and up by half the font height,
					// so it sits centred above the marker.
					canvas.drawText(label, rawX - getFontWidth(textPaint, label) / 2f, rawY - getFontHeight(textPaint) / 2f, textPaint);
				}
			}

		}
	}

	@Override
	public RectF computeNextRect() {
		// Always returns null.
		return null;
	}
	
	// 绘制折线
	public final void drawLine(Canvas canvas, RectF tempRect, LineValue lineValue, boolean isAnimation) {
		// 获取坐标系参数
		float axisMaxXValue = lineValue.getAxisMaxXValue();
		float axisMaxYValue = lineValue.getAxisMaxYValue();
		float axisMinXValue = lineValue.getAxisMinXValue();
		float axisMinYValue = lineValue.getAxisMinYValue();
		List<PointValue> pointValues = lineValue.getValue();
		if (pointValues == null || pointValues.size() <= 0) {
			return;
		}
		// The zero start values are never used; the first in-range point sets them.
		float rawX = 0, rawY = 0, lastRawX = 0, lastRawY = 0;
		// Marks whether an in-range point has been seen yet, since leading points may be skipped.
		boolean firstDone = false;
		for (int i = 0; i < pointValues.size(); i++) {
			PointValue pointValue = pointValues.get(i);
			if (!(pointValue.getXValue() <= axisMaxXValue && pointValue.getXValue() >= axisMinXValue
					&& pointValue.getYValue() <= axisMaxYValue && pointValue.getYValue() >= axisMinYValue)) {
				continue;
			}
			// Each segment takes the state colour of the point it ends at.
			int color = lineValue.getColor(pointValue.getState());
			linePaint.setColor(use(Color.RED, color));

			// 获取x坐标
			float xValue = pointValues.get(i).getXValue();
			rawX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);
			// 获取y坐标
			float yValue = pointValues.get(i).getYValue();
			rawY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);
			// In this mode every segment joins one path stroked after the loop, so the whole
			// polyline takes the colour of the last in-range point.
			if (isAnimation) {
				if (!firstDone) {
					path.moveTo(rawX, rawY);
				} else {
					path.lineTo(rawX, rawY);
				}
			} else {
				if (!firstDone) {
					// For the first in-range point the first segment has zero length, so nothing
					// visible is drawn before the second point.
					lastRawX = rawX;
					lastRawY = rawY;
				}
				// A segment's look follows its end point's state: with states 0,2,0 the segment
				// into point 1 is queued on the path as dashed, and the one into point 2 is drawn
				// solid at once.
				if (pointValues.get(i).getState() == 2) {
					// 绘制点之间的虚线
					linePaint.setStyle(Style.STROKE);
					linePaint.setPathEffect(dashEffect);
					path.moveTo(lastRawX, lastRawY);
					path.lineTo(rawX, rawY);
				} else {
					// 否则的话绘制点之间的实线
					linePaint.setPathEffect(null);
					canvas.drawLine(lastRawX, lastRawY, rawX, rawY, linePaint);
				}
				lastRawX = rawX;
				lastRawY = rawY;
			}
			firstDone = true;
		}
		// Queued dashed segments are all stroked here together, in the colour of the last in-range
		// point.
		if (!isAnimation) {
			linePaint.setPathEffect(dashEffect);
		}
		canvas.drawPath(path, linePaint);
		// 还原画笔模式
		linePaint.setPathEffect(null);
		// Clears the path so the next series starts empty.
		path.reset();
	}

	public final void drawCurveLine(Canvas canvas, RectF tempRect, LineValue lineValue) {
		drawCurve(canvas, tempRect, lineValue, false);
	}

	/** 圆柱曲线的绘制 **/
	public final void drawCylinder(Canvas canvas, RectF tempRect, LineValue lineValue) {
		// 获取坐标系参数
		float axisMaxXValue = lineValue.getAxisMaxXValue();
		float axisMaxYValue = lineValue.getAxisMaxYValue();
		float axisMinXValue = lineValue.getAxisMinXValue();
		float axisMinYValue = lineValue.getAxisMinYValue();
		List<PointValue> pointValues = lineValue.getValue();

		float rawX = Float.NaN, rawY = Float.NaN;
		// There is no null check on the list here, unlike the other drawing routines.
		if (pointValues.size() <= 0) {
			return;
		}

		if(pointValues.size() > 0) {
			for (int i = 0; i < pointValues.size(); i++) {
				PointValue pointValue = pointValues.get(i);

				// Out-of-range points get no bar and no label.
				if(!(pointValue.getXValue() <= axisMaxXValue && pointValue.getXValue() >= axisMinXValue
						&& pointValue.getYValue() <= axisMaxYValue && pointValue.getYValue() >= axisMinYValue)) {
					continue;
				}
				int color = lineValue.getColor(pointValue.getState());
				linePaint.setColor(use(Color.RED, color));

				// 获取x坐标
				float xValue = pointValues.get(i).getXValue();
				rawX = toX(tempRect, xValue, axisMaxXValue, axisMinXValue);

				// 获取y坐标
				float yValue = pointValues.get(i).getYValue();
				rawY = toY(tempRect, yValue, axisMaxYValue, axisMinYValue);


				// 设置填充样式
				linePaint.setStyle(Style.FILL);

				// 绘制线条下方的圆角矩形，从点连接到底部
				// 创建从起始色到结束色的渐变效果
				Shader shader = new LinearGradient(0,0,0,canvas.getHeight(),
						use(0xFFFE6262, lineValue.getStartColor()),
						use(0xFFFE6262, lineValue.getEndColor()),
						Shader.TileMode.MIRROR);
				// A new gradient is built per bar, spanning the whole canvas height so every bar
				// shares the same colour ramp.
				linePaint.setShader(shader);

				// The drawRoundRect overload taking float coordinates needs API 21; that bar spans
				// rawX to rawX plus the line width, while the older fallback draws a
				// square-cornered bar centred on rawX.
				if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
					canvas.drawRoundRect(rawX,rawY, rawX+lineValue.getLineWidth(), tempRect.bottom,
							CORNER_RADIUS, CORNER_RADIUS, linePaint);
				} else {
					canvas.drawRect(rawX-lineValue.getLineWidth()/2,rawY, rawX+lineValue.getLineWidth()/2, tempRect.bottom, linePaint);
				}

				// Label colour comes from the state-1 font colour, and from the state-0 one for
				// any other state.
				if (pointValues.get(i).getState() == 1) {
					int fontColor = pointValue.getFontColor(1);
					int color1 = pointValue.getColor(1);
					textPaint.setColor(use(Color.RED, fontColor));
				} else {
					int fontColor = pointValue.getFontColor(0);
					int color1 = pointValue.getColor(1);
					textPaint.setColor(use(Color.RED, fontColor));
				}

				if (pointValues.get(i).getLabel() != null) {

					textPaint.setTextSize(pointValue.getFontSize());
					if (pointValue.isBold()) {
						textPaint.setFakeBoldText(true);
					} else {
						textPaint.setFakeBoldText(false);
					}

					String label = new String(pointValues.get(i).getLabel());
					// The label is centred horizontally on rawX and placed above the bar's top
					// edge.
					canvas.drawText(label, rawX - getFontWidth(textPaint, label) / 2f, rawY - getFontHeight(textPaint) / 2f, textPaint);
				}
			}
			// 恢复线条样式
			linePaint.setStyle(Style.STROKE);
		}
	}
}
