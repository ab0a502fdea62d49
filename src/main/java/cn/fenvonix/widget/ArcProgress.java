package cn.fenvonix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress drawn as a 270-degree arc: start() runs the arc from 0 up to doneNo out of target,
 * with the indicator riding its tip and OnCenterDraw filling the middle.
 */
public class ArcProgress extends View {

    public interface OnCenterDraw {
        /**
         * @param rect     the arc's bounds
         * @param x        center x
         * @param y        center y
         * @param radius   the arc's radius
         * @param progress the progress drawn so far
         */
        void draw(Canvas canvas, RectF rect, float x, float y, float radius, int progress);
    }

    /**
     * Android angles run clockwise from 3 o'clock, so the arc runs from lower left over the top to
     * lower right (405, i.e. 45 degrees), leaving the gap at the bottom.
     */
    public static final float START_ANGLE = 135;
    public static final float SWEEP_ANGLE = 270;

    public OnCenterDraw onCenterDraw;
    public Drawable indicator;
    public int target = 100;
    public int doneNo;
    /**
     * The progress drawn now; start() animates it up to doneNo.
     */
    public int progress;
    public float strokeWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels.
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
    }

    public void setProgressIndicator(Drawable indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setDoneNo(int doneNo) {
        this.doneNo = doneNo;
    }

    public void start() {
        // Each call animates afresh from 0 to doneNo over one second; a doneNo above target still
        // animates, but the arc stops full.
        ValueAnimator animator = ValueAnimator.ofInt(0, doneNo);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        // Insets by the stroke width or half the indicator's width, whichever is larger, so
        // neither pokes out of the view; the indicator needs setBounds first, since with empty
        // bounds it adds no inset and draws at zero size.
        float inset = Math.max(strokeWidth, indicator != null ? indicator.getBounds().width() / 2f : 0);
        float radius = Math.min(x, y) - inset;
        rect.set(x - radius, y - radius, x + radius, y + radius);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        // over the target the arc stays full
        float sweep = SWEEP_ANGLE * Math.min(progress, target) / Math.max(target, 1);
        paint.setColor(0xffff8000);
        canvas.drawArc(rect, START_ANGLE, sweep, false, paint);
        if (indicator != null) {
            // The tip's angle; with y growing downward, cos and sin follow drawArc's clockwise
            // angles.
            double angle = Math.toRadians(START_ANGLE + sweep);
            canvas.save();
            // Centers the indicator on the tip, assuming its bounds start at 0,0.
            canvas.translate((float) (x + radius * Math.cos(angle)) - indicator.getBounds().width() / 2f,
                    (float) (y + radius * Math.sin(angle)) - indicator.getBounds().height() / 2f);
            indicator.draw(canvas);
            canvas.restore();
        }
        if (onCenterDraw != null) {
            // Passes the animated progress, not doneNo, so the center can count up along with the
            // arc.
            onCenterDraw.draw(canvas, rect, x, y, radius, progress);
        }
    }
}
