/*
 * Draws a rounded horizontal progress bar with an optional indicator drawable above it. onMeasure
 * takes the width from the parent and sets the height to the indicator plus the margin plus the
 * bar. onDraw lays down a grey track, then a yellow-to-red gradient fill sized by progress over
 * max, then the indicator shifted along the track. When progress exceeds max, the track turns red
 * and the fill shows max over progress instead.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {

    /**
     * Replaced by a new Paint on every draw.
     */
    private Paint paint;
    /*控件宽度*/
    private int viewWidth;
    /*进度条小圆点*/
    private Drawable indicator;
    private int indicatorOffset = 0;
    /*进度最大值*/
    private int max;
    /*当前进度*/
    private int progress;
    /*进度条高度*/
    private int progressHeightDP = 4;
    /*进度条高度,应用屏幕密度后的px，计算角度*/
    private int progressHeightPx;
    /*顶部预留高度*/
    private int marginDP = 2;

    public SpringProgressView(Context context) {
        super(context);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    public int getMarginDP() {
        return marginDP;
    }

    public void setMarginDP(int marginDP) {
        this.marginDP = marginDP;
    }

    public int getProgressHeightDP() {
        return progressHeightDP;
    }

    /**
     * Height and margin are turned into pixels only in onMeasure and onDraw, and these setters
     * request no layout, so new values show up at the next measure pass.
     */
    public void setProgressHeightDP(int progressHeightDP) {
        this.progressHeightDP = progressHeightDP;
    }

    public void setProgressIndicator(Drawable indicator) {
        this.indicator = indicator;
        // The indicator's bounds add to the measured height, so a new indicator needs a fresh
        // measure, not just a redraw.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setAntiAlias(true);
        /*圆角*/
        int corner = progressHeightPx / 2;
        /*设置背景*/
        paint.setColor(Color.LTGRAY);
        // The track starts below the indicator and the margin, e.g. a 30 px indicator and a 2 dp
        // margin at density 2 put its top at y 34.
        int top = getIndicatorHeight() + dpToPx(marginDP);
        int bottom = progressHeightPx + getIndicatorHeight() + dpToPx(marginDP);

        /*起始位置取当前指示物左侧的中点*/
        int left = getIndicatorWidth() / 2;
        /*终止位置取当前指示物右侧的中点*/
        int right = viewWidth - getIndicatorWidth() / 2;
        /*绘制背景*/
        RectF backgroundRectf = new RectF(left, top, right, bottom);
        // Zero progress is stored back into the field as 1, so a thin fill is still drawn.
        if (progress == 0) {
            progress = 1;
        }
        if (progress <= max) {
            canvas.drawRoundRect(backgroundRectf, corner, corner, paint);
        } else {
            paint.setColor(Color.RED);
            canvas.drawRoundRect(backgroundRectf, corner, corner, paint);
        }
        if (progress <= max) {
            /*绘制长度*/
            RectF rectf1 = new RectF(left, top, left + (long) (viewWidth - getIndicatorWidth()) * progress / max, bottom);
            /*由黄色渐变，进度越大终点颜色越偏红*/
            int colors[] = {0xffffff00, 0xffffff00 - (int) (0xff00L * progress / max / 256) * 256};
            // Fill length is the track width times progress over max, computed in long, e.g. a 400
            // px track at 30 of 120 gives 100 px; the end color loses 255·progress/max from its
            // green byte, giving 0xffff8000 at half and 0xffff0000 at max.
            LinearGradient linearGradient = new LinearGradient(left, top, left + (long) (viewWidth - getIndicatorWidth()) * progress / max, bottom, colors,
                    null, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawRoundRect(rectf1, corner, corner, paint);
        } else {
            /*超过最大值时背景为红色，进度条按最大值与当前进度的比例缩短，由黄色渐变到红色*/
            RectF rectf1 = new RectF(left, top, left + (long) (viewWidth - getIndicatorWidth()) * max / progress, bottom);
            int color[] = {0xffffff00, 0xffff0000};
            // The fill shrinks as progress overshoots, e.g. max 100, progress 200 on a 400 px
            // track gives a 200 px fill.
            LinearGradient linearGradient = new LinearGradient(left, top, left + (long) (viewWidth - getIndicatorWidth()) * max / progress, bottom, color, null, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawRoundRect(rectf1, corner, corner, paint);
        }


        if (indicator != null) {
            canvas.save();
            /*提示点的移动范围*/
            int d = 100;
            // last is the fill fraction in whole percent, so the indicator moves in 1 % steps of
            // the track, e.g. 37 % of a 400 px track shifts it 148 px.
            int last = (progress <= max) ? (int) ((long) progress * d / max) : (int) ((long) max * d / progress);
            canvas.translate((viewWidth - getIndicatorWidth()) * last / d - indicatorOffset, 0);
            // The drawable draws at its own bounds, moved by the translation; save and restore
            // keep that shift away from the circle drawn next.
            indicator.draw(canvas);
            canvas.restore();
        }

        /*盖住起始一半，处理开始*/
        if (progress <= max / 2f) {
            // For progress up to half of max, a white circle with the bar's radius is drawn on the
            // track at the view's horizontal centre.
            int x = viewWidth / 2;

            /*圆*/
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            canvas.drawCircle(x, top + corner, corner, paint);
            // Exact float comparison: it matches only when max is even and progress is exactly
            // half, e.g. 50 of 100 but never any value of 101.
            if (progress == max / 2f) {
                paint.setColor(0xffff8000);
                RectF rectF = new RectF((x - corner), top, x, top + corner + corner);
                canvas.drawRoundRect(rectF, 0, 0, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED gives width 0, so the view shows only inside a parent that bounds its width.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            viewWidth = size;
        } else {
            viewWidth = 0;
        }
        progressHeightPx = dpToPx(progressHeightDP);
        // Height example: a 30 px indicator, a 4 dp bar and a 2 dp margin at density 2 measure 30
        // + 8 + 4 = 42 px.
        setMeasuredDimension(viewWidth, progressHeightPx + getIndicatorHeight() + dpToPx(marginDP));
    }

    private int getIndicatorHeight() {
        if (indicator == null) {
            return 0;
        }
        // Sizes come from the drawable's current bounds, not its intrinsic size, so bounds must be
        // set on it before it affects layout; unset bounds count as 0.
        return indicator.copyBounds().height();
    }

    private int getIndicatorWidth() {
        if (indicator == null) {
            return 0;
        }
        return indicator.copyBounds().width();
    }

    /**
     * Only redraws, because the measured size does not depend on max or progress.
     */
    public void setData(int max, int nowProgress) {
        this.max = max;
        progress = nowProgress;
        invalidate();
    }

    private int dpToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, e.g. density 1.5 and 3 dp give 4.5 + 0.5, which is 5 px.
        return (int) (density * dip + ((dip >= 0) ? 0.5F : -0.5F));
    }
}
