/*
 * Draws one thick diagonal line that slides sideways as the user drags. Each move shifts offset by
 * twice the finger travel, clamped to minOffset..maxOffset, then invalidates the view so onDraw
 * moves the line left by offset.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TestScrollView extends View {

    public int minOffset = 0;//显示部分最小的偏移量
    public int maxOffset = 2000;//最大显示偏移的量
    public int viewHeight;//控件的高
    public int viewWidth;//控件的宽
    public float offset = 0;//实时偏移的量
    public Paint paint;//画笔
    public float lastTouchX;//用户触摸点当前的X轴坐标
    public float deltaX;//用户滑动X轴距离的两倍


    public TestScrollView(Context context) {
        super(context);
        initPaint();
    }

    public TestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#111111"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(20);
    }
    /**
     * The line runs from x = -offset at the top to width + maxOffset - offset at the bottom, so at
     * offset maxOffset it ends exactly at the bottom-right corner.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //设置绘制区域
        canvas.clipRect(new RectF(0, 0, getWidth(), getHeight()));
        //绘制的线段随偏移量一起移动，产生滑动的效果
        canvas.drawLine(0 - offset, 0, getWidth() + maxOffset - offset, getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //得到控件的高与宽
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * Returns true for every event; consuming ACTION_DOWN is what keeps the ACTION_MOVE events
     * coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸事件
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                //记录第一个点的坐标
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                //移动时得到当前x的坐标
                deltaX = (currentX -lastTouchX) * 2;
                lastTouchX = event.getX();
                //更新下上次touch的坐标点
                if(deltaX > 0){
                    //如果右移
                    if (offset == minOffset) {
                        //已是最小偏移量的点时不做处理
                        break;
                    }
                    // Right drag: with offset 100, a 30 px move (deltaX 60) gives 40; from offset
                    // 50 the same move clamps to minOffset 0.
                    if (deltaX < offset) {//用户滑动的距离小于当前偏移量
                        offset -= deltaX;//右移
                    } else {
                        offset = minOffset;//当前偏移量置为最小偏移的量
                    }
                }else {
                    //左移
                    if (offset == maxOffset) {
                        //已是最大偏移量的点时不做处理
                        break;
                    }
                    // deltaX is zero or negative here, so offset rises: at 1990 a 10 px left move
                    // (deltaX -20) would give 2010 and clamps to 2000.
                    if (offset - deltaX < maxOffset) {
                        offset -= deltaX;//左移偏移量
                    } else {
                        offset = maxOffset;
                    }
                }
                invalidate();//刷新视图
                break;
            default:
        }
        return true;
    }

}
