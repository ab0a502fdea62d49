/*
 * Draws one dashed line along the view's top edge, or down its left edge when the orientation is
 * VERTICAL. init sets up a 1 dp red stroke with a pattern of 10 pixels on and 3 off.
 * setLineAttribute replaces the colour, orientation, width and pattern, then redraws. onDraw
 * rebuilds the path from the current size on each draw, so the line always spans the full width or
 * height.
 */
package com.cyredex.mall.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * 自绘虚线，支持动态绘制
 */
public class DashLineView extends View {

    public static final int HORIZONTAL = 0;//水平
    public static final int VERTICAL = 1;//垂直

    public Paint mPaint;
    public Path mPath;
    public PathEffect effects;
    public int mOrientation = HORIZONTAL;
    public int defaultColor = Color.RED;
    public Context mContext;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public final void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setColor(defaultColor);
        // The stroke width is converted from dp, but the dash intervals stay in raw pixels.
        mPaint.setStrokeWidth(dip2px(mContext, 1f));

        mPath = new Path();

        effects = new DashPathEffect(new float[]{10, 3}, 0);
    }

    /**
     * 动态设置参数，重绘
     *
     * @param lineColor       线条颜色
     * @param lineOritation   线条方向
     * @param lineStrokeWidth 线条宽度
     * @param strokeDp        虚线，实线长度
     */
    public void setLineAttribute(@ColorInt int lineColor,
                                 int lineOritation,
                                 float lineStrokeWidth,
                                 float[] strokeDp) {
        mOrientation = lineOritation;
        // A value of zero means the default: colour 0 falls back to red, so fully transparent
        // cannot be chosen, and width 0 becomes 1 dp.
        lineColor = lineColor == 0 ? defaultColor : lineColor;
        lineStrokeWidth = lineStrokeWidth == 0 ? 1 : lineStrokeWidth;
        // A null pattern becomes 4 on, 2 off; DashPathEffect needs an even number of at least two
        // entries, read in pixels.
        strokeDp = strokeDp == null ? new float[]{4, 2} : strokeDp;

        //虚线，实线
        effects = new DashPathEffect(strokeDp, 0);
        mPaint.setStrokeWidth(dip2px(mContext, lineStrokeWidth));
        mPaint.setColor(lineColor);
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        mPath.reset();
        mPath.moveTo(0, 0);
        // Any orientation other than VERTICAL draws a horizontal line.
        if (mOrientation == VERTICAL) {
            mPath.lineTo(0, height);
        } else {
            mPath.lineTo(width, 0);
        }
        mPaint.setPathEffect(effects);
        canvas.drawPath(mPath, mPaint);

    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 2.75 gives
        // (int) 3.25 = 3.
        return (int) (dpValue * scale + 0.5f);
    }
}
