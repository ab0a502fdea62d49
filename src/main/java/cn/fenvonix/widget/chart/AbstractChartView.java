/*
 * Base View that lays out and draws a chain of IRender objects in the order they were added.
 * layoutRects gives the first render the whole view rectangle and each later render the rectangle
 * the previous one returns from getNextRect, so add order decides how space is shared. Layout runs
 * from both onMeasure and onSizeChanged. onDraw then draws each render into its assigned rect, or
 * fills the view with DEFAULT_COLOR when the view is disabled.
 */
package cn.fenvonix.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.fenvonix.widget.chart.render.IRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的抽象base_lib_rainbow图表基类，所有的base_lib_rainbow图表View都可以继承此类
 * 可添加多个图表类
 * 添加完后，需调用以下方法检查图表空间的布局是否正确
 * {@link #onMeasure(int, int)}
 * {@link #onSizeChanged(int, int, int, int)}
 *
 * {@link #layoutRects(int, int)}
 */
public abstract class AbstractChartView extends View{

    /**
     * 默认背景色
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#DFDFDF");

    /**
     * 存储所有的图表类
     */
    public List<IRender> renders = new ArrayList<>();

    /**
     * 构造器
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public AbstractChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造器
     * @param context
     */
    public AbstractChartView(Context context) {
        this(context, null);
    }

    /**
     * 构造器
     */
    public AbstractChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 按顺序为每个图表类分配绘制区域
     * @param w
     * @param h
     */
    public final void layoutRects(int w, int h) {

        if (renders != null) {
            // Only the first render gets a fresh full-size rect. For example, with two renders at
            // 1080x600, render 0 gets (0,0,1080,600) and render 1 gets whatever render 0 returns
            // from getNextRect.
            RectF nextRect = null;
            for (int i = 0; i < renders.size(); i++) {
                if (i == 0) {
                    nextRect = new RectF(0, 0, w, h);
                }

                renders.get(i).setRect(nextRect);
                // Each render receives its index in the chain and the whole view size, not the
                // size of its own rect.
                renders.get(i).onChartSizeChanged(i, w, h);
                nextRect = renders.get(i).getNextRect();
            }
        }
    }

    /**
     * Null renders are dropped, but a render added twice is kept and would be laid out and drawn
     * twice.
     */
    public void addRender(IRender render) {
        if (render != null) {
            renders.add(render);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            // Renders draw in add order, so later ones paint over earlier ones.
            for (int i = 0; i < renders.size(); i++) {
                renders.get(i).draw(canvas, renders.get(i).getRect());
            }
        }else {
            canvas.drawColor(DEFAULT_COLOR);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured size so every render has a rect before the view is sized and drawn.
        layoutRects(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRects(w, h);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
