/*
 * Donut chart that splits a ring among percentages and labels each slice with a leader line, its
 * text and its percent. setData stores the list and redraws. onDraw sizes the ring, computes label
 * rows, fills the wedges and covers their middle with a disc. It then draws the labels on a canvas
 * translated to the centre. Slices start at the top and run clockwise, and drawSectors and
 * drawSlices repeat the same angle arithmetic so each label lands on its own wedge.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 百分比图
 */
public class PercentageFanChart extends View {

    /**
     * Each slice index also picks colors[i], so there can be no more slices than colours.
     */
    public List<PercentData> data;

    public int centerX, centerY;

    public Paint arcPaint;
    public Paint textPaint;
    public String othersText = "其他";

    public int viewWidth;

    public int viewHeight;
    public double total = 100.0;
    public int[] colors = new int[]{Color.parseColor("#fe6362"), Color.parseColor("#fed427"),
            Color.parseColor("#25ecbc"), Color.parseColor("#77ceff"),
            Color.parseColor("#e2a4f4"), Color.parseColor("#bca02d")};
    /**
     * These defaults are replaced by setRadius in initPaints.
     */
    public int outerRadius = 1000; // 扇形外圆半径
    public int innerRadius = 300; // 空心圆半径
    public int textSize;
    /**
     * Ten label rows: entries 0 to 4 and 5 to 9 hold the same five y offsets, from top to bottom.
     */
    public int[] lineYs = new int[10];
    /**
     * Each slice gets at least this many degrees. The rest of the circle, 360 minus the slice
     * count times sweep, is shared out by percent / total.
     */
    public float sweep = 37;

    public double scale;

    /**
     * 扇形图中每个扇区的数据类
     */
    public static class PercentData {

        public double percent;
        public String text;
        public Drawable drawable;

        public Drawable getDrawable() {
            return drawable;
        }

        public double getPercent() {
            return percent;
        }

        public String getText() {
            return text;
        }

        public static double percentOf(PercentData data) {
            return data.percent;
        }

        public static String textOf(PercentData data) {
            return data.text;
        }

        public static Drawable drawableOf(PercentData data) {
            return data.drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public PercentageFanChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PercentageFanChart(Context context) {
        super(context);
        initPaints();
    }

    private void getLineY() {
        for (int s = 0; s < 10; s++) {
            // Rows are spaced a quarter of the height less 130 apart around the centre, so a 530
            // px view gives -200, -100, 0, 100 and 200.
            this.lineYs[s] = (s % 5 - 2) * (this.getBottom() - this.getTop() - 130) / 4;
        }
    }

    public final int segmentIndex(float sa, float sw) {
        // Shifts the mid angle so the top is 0, then takes 36-degree bands, with 0 to 4 running
        // down the right half. The cast comes before the division: start -53 with sweep 61.9 gives
        // 67 / 36 = 1.
        int s = (int) (sa + (sw / 2) + 90) / 36;

        if (s > 4) {
            // Left-half bands 5 to 9 run from bottom to top. 14 - s mirrors them to 9 down to 5,
            // whose rows then read top to bottom like the right half.
            s = 14 - s;
        }

        return s;
    }

    public Bitmap toBitmap(Drawable drawable, Canvas canvas) {
        int intrinsicWidth = this.dp2px(20);
        int intrinsicHeight = this.dp2px(20);
        // Opaque drawables use RGB_565, and any other opacity keeps alpha with ARGB_8888.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap =   Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Drawable scaleDrawable(Drawable drawable, int width, int height, Canvas canvas) {
        int intrinsicWidth = this.dp2px(20);
        int intrinsicHeight = this.dp2px(20);
        Bitmap bm = toBitmap(drawable, canvas);


        Matrix matrix = new Matrix();
        // The factors map the 20 dp bitmap to the requested pixels. Where 20 dp is 40 px, a width
        // of 80 gives a factor of 2.0.
        float scaleWidth = ((float) width / intrinsicWidth);
        float scaleHeight = ((float) height / intrinsicHeight);

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, intrinsicWidth, intrinsicHeight, matrix, true);

        return new BitmapDrawable(newbm);
    }

    public final void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);

        this.setRadius(60, 25);
        this.textSize = 30;

    }

    public final void drawSlices(Canvas canvas) {
        // Moves the origin to the chart centre, so all label coordinates below are relative to it.
        canvas.translate(centerX, centerY);
        arcPaint.setStrokeWidth(4);

        int currentStartAngle = -90;
        for (int i = 0; i < data.size(); i++) {
            double v = PercentData.percentOf(data.get(i)) * 1.0 / total;
            // With the three demo slices, the first two sweeps are 37 and 37 + 0.1 * 249 = 61.9.
            float sweepAngle = (float) (v * (360 - data.size() * sweep)) + sweep;
            if (i == data.size() - 1)
                sweepAngle = 270 - currentStartAngle;
            drawSliceLabel(canvas, currentStartAngle, sweepAngle, PercentageFanChart.PercentData.textOf(data.get(i)), PercentData.percentOf(data.get(i)), PercentData.drawableOf(data.get(i)), colors[i]);

            currentStartAngle += sweepAngle;
        }
    }

    public final void drawSliceLabel(Canvas canvas, int currentStartAngle, float sweepAngle, String label, double percent, Drawable drawable, int color) {
        arcPaint.setColor(color);
        double radius = (double) outerRadius + 20.0;

        // sweepAngle is a float, so the mid angle keeps its fraction: start -53 with sweep 61.9
        // gives -22.05 degrees.
        double midAngle = (currentStartAngle * 2 + sweepAngle) / 2;//扇区半径与x轴的夹角
        float startX = (float) (radius * Math.cos(Math.PI * midAngle / 180));
        float startY = (float) ((double) (outerRadius + 20) * Math.sin(Math.PI * midAngle / 180));
        float endX = 0;
        float endY = 0;

        int index = this.segmentIndex(currentStartAngle, sweepAngle);

        endY = lineYs[index];


        if (index < 5) {
            // The first leader segment runs at 45 degrees, moving sideways as far as it moves to
            // its row. It goes right for right-half bands and left otherwise.
            endX = endY > startY ? startX + (endY - startY) : startX + (startY - endY);
        } else {
            endX = endY > startY ? startX - (endY - startY) : startX - (startY - endY);
        }

        canvas.save();
        if (drawable != null) {
            drawable.copyBounds();
            // The 20 dp icon is centred 16 dp inside the outer edge along the mid angle, and save
            // and restore undo its translation.
            double dx = (double) outerRadius - this.dp2px(16);
            double dy = Math.cos(Math.PI * midAngle / 180);
            float x = (float) (dx * dy) - this.dp2px(20) / 2;
            double dx1 = (double) outerRadius - this.dp2px(16);
            double dy1 = Math.sin(Math.PI * midAngle / 180);
            float y = (float) (dx1 * dy1) - this.dp2px(20) / 2;
            canvas.translate(x, y);
            drawable.setBounds(0, 0, dp2px(20), dp2px(20));
            drawable.draw(canvas);
        }
        canvas.restore();

        canvas.drawCircle(startX, startY, 9, arcPaint);
        canvas.drawLine(startX, startY, endX, endY, arcPaint);

        float lineEndX =
                endX > 0 ? this.centerX - getPaddingRight() - 30 : -this.centerX + getPaddingLeft() + 30;

        canvas.drawLine(endX, endY, lineEndX, endY, arcPaint);
        int d = (int) (lineEndX - endX);

        Rect bounds = new Rect();
        textPaint.setTextSize(dp2px(16));
        textPaint.setColor(Color.parseColor("#323232"));
        textPaint.getTextBounds(label, 0, label.length(), bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        float offsetX = textWidth;
        int c = label.length();
        float nx =
                d > 0 ? viewWidth / 2 - 30 - getPaddingRight() - offsetX : -viewWidth / 2 + getPaddingLeft() + 30;
        // The label baseline sits one text height plus 12 px below the line, and the percent sits
        // 12 px above it.
        canvas.drawText(label, 0, c, nx, textHeight + endY + 12, textPaint);

        String s = new DecimalFormat("#.00").format(percent);
        // Formats to two decimals, then trims: 10 becomes 10.00 and then 10%, and 12.5 becomes
        // 12.50 and then 12.5%.
        s = subZeroAndDot(s) + '%';
        textPaint.setTextSize(dp2px(14));
        textPaint.setColor(color);
        bounds = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), bounds);
        textWidth = bounds.width() - 10;

        offsetX = textWidth;
        c = s.length();

        nx =
                d > 0 ? viewWidth / 2 - 40 - getPaddingRight() - offsetX : -viewWidth / 2 + getPaddingLeft() + 30;
        canvas.drawText(s, 0, c, nx, endY - 12, textPaint);

    }

    public final void drawSectors(Canvas canvas) {
        RectF rectF =
                new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        int currentStartAngle = -90;
        for (int i = 0; i < data.size(); i++) {
            double v = PercentData.percentOf(data.get(i)) * 1.0 / total;
            float sweepAngle = (float) (v * (360 - data.size() * sweep)) + sweep;

            if (i == data.size() - 1)
                sweepAngle = 271 - currentStartAngle;

            arcPaint.setColor(colors[i]);

            canvas.drawArc(rectF, (float) currentStartAngle, sweepAngle, true, arcPaint);
            currentStartAngle += sweepAngle;
        }
    }

    public final void drawCenterCircle(Canvas canvas) {
        RectF rectF =
                new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        arcPaint.setColor(Color.parseColor("#ffffff"));
        // Drawn after the sectors, this disc of innerRadius covers their middle and leaves a ring.
        canvas.drawArc(rectF, 0, 360, true, arcPaint);
    }

    public int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this
                .getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.size() == 0) { return; }

        centerX = (this.getRight() - this.getLeft()) / 2;
        // The vertical centre comes from the height less 10 px, which puts it 5 px above the
        // middle.
        centerY = (this.getBottom() - 10 - this.getTop()) / 2;

        int minSide = this.viewHeight > this.viewWidth ? this.viewWidth : this.viewHeight;

        if (outerRadius > (minSide) / 2)
            this.outerRadius = (int) ((minSide - this.getPaddingTop() - this.getPaddingBottom()) / 3.5);


        this.getLineY();
        canvas.save();
        drawSectors(canvas);
        canvas.restore();

        canvas.save();
        drawCenterCircle(canvas);
        canvas.restore();

        canvas.save();
        drawSlices(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the raw spec sizes, which onDraw compares against the radius.
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * setColors and setData redraw at once, while setRadius and setOthersText take effect on the
     * next redraw.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        this.invalidate();
    }

    public void setData(List<PercentData> data) {
        this.data = data;
        this.invalidate();
    }

    public void setOthersText(String text) {
        othersText = text;
    }

    public void setRadius(int outer, int inner) {
        outerRadius = dp2px(outer);
        innerRadius = dp2px(inner);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        this.invalidate();
    }

    public String subZeroAndDot(String s) {
        // A leading dot gets a 0, so the .00 that the format gives for zero becomes 0.00 and then
        // trims to 0.
        if (("" + s.charAt(0)).equals("."))
            s = "0" + s;

        if (s.indexOf(".") > 0) {
            // Only strings with a dot are trimmed, so whole numbers such as 100 keep their zeros.
            s = s.replaceAll("0*$", "");
            s = s.replaceAll("[.]$", "");
        }

        if (("" + s.charAt(0)).equals("."))
            s = "0" + s;

        return s;
    }

    public void updateImage() {
        this.invalidate();
    }

}
