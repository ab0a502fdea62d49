/*
 * RecyclerView that steps through its adapter's items on a timer. start() posts this Runnable on a
 * Handler; each run advances currentPosition and reposts itself after millisTime while running
 * holds. stop(), setAdapter and setMillisTime cancel the loop, so start() must follow them.
 * Detaching pauses the loop and reattaching resumes it. Drags are blocked, and the height must be
 * measured exactly.
 */
package cn.fenvonix.widget.adFlipper;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 通用列表项轮播控件，支持自动、定时滑动
 * 
 * 用法（java代码）：
 * 1、新建列表项布局xml
 * 2、主布局xml中加入本控件，设置id
 * 3、java中从本控件实例化AdFlipperView
 * 4、设置轮播间隔时间：flipper.setMillisTime(2000);
 * 5、实例化数据源 List<T> items
 * 6、SimpleRecyclerListAdapter<T> adapter = new SimpleRecyclerListAdapter<>(context, items, 列表项布局id, new String[]{"ad"}, new int[]{R.id.tv_advert});
 * 7、flipper.setAdapter(adapter);
 * 8、flipper.start();
 */
public class AdFlipperView extends RecyclerView implements Runnable {

    public final int scrollSpeed = 210;
    public Handler handler;
    public final int defaultMillis = 3000;
    public long millisTime = defaultMillis;
    public boolean running = false;
    public int currentPosition = 0;
    public LinearLayoutManager layoutManager = null;

    public AdFlipperView(Context context) {
        super(context);
        init(context);
    }

    public AdFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdFlipperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        // The no-argument Handler uses the looper of the thread building the view, so run()
        // executes on that thread.
        handler = new Handler();
        // Vertical and not reversed, with the top-snapping smooth scroller, so each step brings
        // the next item to the top.
        layoutManager = new LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is refused, so taps still reach the children while a drag never starts.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //屏蔽掉触摸滚动
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        // Any height mode other than EXACTLY throws. A wrap_content height usually arrives as
        // AT_MOST, so the view needs a fixed height.
        if (mode != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException("must be exactly mode");
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            //屏蔽掉触摸滚动
            return false;
        }
        return super.onTouchEvent(e);
    }

    //使用Handler循环操作达到自动滚动效果
    @Override
    public void run() {
        // setAdapter must come before start(), since getAdapter() is used directly. With 3 items
        // the position goes 1, 2, then 3 reaches the count and resets to 0 with an instant jump
        // instead of a smooth scroll. The next post is made even when the adapter is empty.
        if (running) {
            if (getAdapter().getItemCount() > 0) {
                currentPosition++;
                if (currentPosition >= getAdapter().getItemCount()) {
                    currentPosition = 0;
                    layoutManager.scrollToPosition(0);
                } else {
                    smoothScrollToPosition(currentPosition);
                }
            }
            handler.postDelayed(this, millisTime);
        }
    }

    //设置适配器，每项是一个view
    public void setAdapter(SimpleRecyclerListAdapter adapter) {
        stop();
        currentPosition = 0;
        super.setAdapter(adapter);
        layoutManager.scrollToPosition(currentPosition);
    }

    public void setMillisTime(long millis) {
        // A new interval takes effect only after the next start().
        stop();
        this.millisTime = millis;
    }

    //开始自动滚动
    public void start() {
        // The running guard keeps a second start() from posting a second copy of this Runnable.
        if (!running) {
            running = true;
            handler.postDelayed(this, millisTime);
        }
    }

    //停止自动滚动
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a loop that was paused on detach; the old post is dropped so only one runs.
        if (running) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, millisTime);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses the loop so a closed screen is not kept alive; running stays set for reattach.
        handler.removeCallbacks(this);
    }

}
