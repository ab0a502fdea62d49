/*
 * Checks the line chart and the percentage fan chart by drawing them onto a canvas that records
 * calls instead of pixels. Small builders make points whose x equals y, lines with a 10 by 10 axis
 * range, and a line chart whose renderer is drawn directly into a 400 by 300 rect. The tests then
 * read back the recorded sweeps, colours, segment ends, path bounds, effects and styles to check
 * clipping to the axis range, dashing, paint style and per-state colours. A point at 20 lies
 * outside every axis range used here.
 */
package cn.fenvonix.widget.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenvonix.widget.PercentageFanChart;
import cn.fenvonix.widget.chart.data.line.LineChartData;
import cn.fenvonix.widget.chart.data.line.LineValue;
import cn.fenvonix.widget.chart.data.line.PointValue;

/**
 * The charts take their values and draw them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartsTest {

    /**
     * Notes the colour of each circle and the sweep of each arc drawn, the ends and path effect
     * of each line, and the bounds, path effect and style of each path.
     */
    static class RecordingCanvas extends Canvas {
        /**
         * Each circle's paint colour, in draw order; the state-colour test reads order and count
         * from this list.
         */
        final List<Integer> circles = new ArrayList<>();
        final List<Float> arcs = new ArrayList<>();
        /**
         * Each RectF holds a segment's start x and y as left and top, and its stop x and y as
         * right and bottom, so left is the segment's first x.
         */
        final List<RectF> lines = new ArrayList<>();
        final List<PathEffect> lineEffects = new ArrayList<>();
        final List<RectF> paths = new ArrayList<>();
        final List<PathEffect> pathEffects = new ArrayList<>();
        final List<Paint.Style> pathStyles = new ArrayList<>();

        RecordingCanvas() {
            // The backing bitmap matches the 400 by 300 size used by draw and drawLines.
            super(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // The overrides only record and never call super, so nothing reaches the bitmap.
            circles.add(paint.getColor());
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            arcs.add(sweepAngle);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines.add(new RectF(startX, startY, stopX, stopY));
            lineEffects.add(paint.getPathEffect());
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            RectF bounds = new RectF();
            // The exact bounds come from the path's points, so a path that began at the origin
            // would have left 0.
            path.computeBounds(bounds, true);
            paths.add(bounds);
            pathEffects.add(paint.getPathEffect());
            pathStyles.add(paint.getStyle());
        }
    }

    /**
     * Measuring and laying the view out at exactly 400 by 300 gives it a size before it draws.
     */
    static RecordingCanvas draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    static PointValue point(float x, int state) {
        PointValue point = new PointValue();
        point.setXValue(x);
        point.setYValue(x);
        point.setState(state);
        // Per-state colours. The state-colour test expects unselected green, selected blue and
        // unreached gray, each followed by the white circle colour.
        point.setColor(new int[]{Color.GREEN, Color.BLUE, Color.GRAY});
        point.setCircleColor(Color.WHITE);
        return point;
    }

    static RecordingCanvas drawLines(LineValue... lines) {
        LineChartView chart = new LineChartView(Robolectric.buildActivity(Activity.class).setup().get());
        LineChartData data = new LineChartData();
        data.setValue(Arrays.asList(lines));
        chart.setLineChartData(data);
        // without axis data the view leaves the line renderer an empty rect, so draw it directly
        RecordingCanvas canvas = new RecordingCanvas();
        chart.getLineChartRender().draw(canvas, new RectF(0, 0, 400, 300));
        return canvas;
    }

    static LineValue line(LineValue.LINE_STYLE style, PointValue... points) {
        LineValue line = new LineValue();
        // With both axis maxima at 10, a point at 20 lies outside the range on both axes.
        line.setAxisMaxXValue(10);
        line.setAxisMaxYValue(10);
        line.setLineStyle(style);
        line.setValue(Arrays.asList(points));
        return line;
    }

    @Test
    public void curveLeavesAPointOutsideTheAxisRangeUnchanged() {
        PointValue outside = point(20, 0);
        drawLines(line(LineValue.LINE_STYLE.CURVE, point(2, 0), outside, point(6, 0)));
        // Drawing a curve must not change the values of a point that is out of range; both stay
        // 20.
        assertEquals(20f, outside.getXValue(), 0f);
        assertEquals(20f, outside.getYValue(), 0f);
    }

    @Test
    public void lineStartsAtItsFirstPointInsideTheAxisRange() {
        PointValue outside = point(20, 0);
        RecordingCanvas canvas = drawLines(line(LineValue.LINE_STYLE.LINE, outside, point(2, 0), point(4, 0)),
                line(LineValue.LINE_STYLE.LINE_POINT, outside, point(2, 0), point(4, 0)));
        // neither the path nor the segments reach back to the origin
        assertTrue(canvas.paths.get(0).left > 0);
        // paths.get(0) comes from the LINE line and lines.get(0) from the LINE_POINT line; each
        // must begin at the point at 2.
        assertTrue(canvas.lines.get(0).left > 0);
    }

    @Test
    public void onlyTheSegmentIntoAnUnreachedPointIsDashed() {
        RecordingCanvas canvas = drawLines(line(LineValue.LINE_STYLE.LINE_POINT,
                point(2, 0), point(4, PointValue.STATE_UNREACHED), point(6, 0)));
        // The plain segments are drawn with drawLine and no path effect, while the dashed segment
        // shows up as a path carrying an effect.
        assertEquals(Arrays.asList(null, null), canvas.lineEffects);
        assertNotNull(canvas.pathEffects.get(0));
    }

    @Test
    public void lineAfterACylinderIsStroked() {
        RecordingCanvas canvas = drawLines(line(LineValue.LINE_STYLE.CYLINDER, point(2, 0)),
                line(LineValue.LINE_STYLE.LINE, point(2, 0), point(4, 0)));
        // Only the second line draws a path, and its paint must be STROKE even after a cylinder
        // was drawn first by the same renderer.
        assertEquals(Arrays.asList(Paint.Style.STROKE), canvas.pathStyles);
    }

    @Test
    public void lineChartDrawsEachPointInTheColourOfItsState() {
        LineChartView chart = new LineChartView(Robolectric.buildActivity(Activity.class).setup().get());
        LineValue line = new LineValue();
        line.setAxisMaxXValue(10);
        line.setAxisMaxYValue(10);
        line.setValue(Arrays.asList(point(2, PointValue.STATE_UNSELECTED), point(4, PointValue.STATE_SELECTED),
                point(6, PointValue.STATE_UNREACHED)));
        LineChartData data = new LineChartData();
        data.setValue(Arrays.asList(line));
        chart.setLineChartData(data);

        // Each point draws two circles, its state colour and then the white circle colour, so
        // three points give six entries.
        assertEquals(Arrays.asList(Color.GREEN, Color.WHITE, Color.BLUE, Color.WHITE, Color.GRAY, Color.WHITE),
                draw(chart).circles);
    }

    @Test
    public void fanChartBuiltInCodeDrawsItsSlices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PercentageFanChart fan = new PercentageFanChart(activity);
        List<PercentageFanChart.PercentData> slices = new ArrayList<>();
        for (int percent : new int[]{20, 30, 50}) {
            PercentageFanChart.PercentData slice = new PercentageFanChart.PercentData();
            slice.setPercent(percent);
            slice.setText(percent + "%");
            slices.add(slice);
        }
        fan.setData(slices);
        List<Float> arcs = draw(fan).arcs;
        // three slices and the hollow centre
        assertEquals(4, arcs.size());
        // Only the count and the full 360 degree centre sweep are checked; the three slice sweeps
        // are not asserted.
        assertEquals(360f, arcs.get(3), 0f);
    }
}
