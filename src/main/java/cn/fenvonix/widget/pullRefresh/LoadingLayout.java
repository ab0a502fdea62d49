/*
 * Base class for pull indicators. Each constructor calls init, which asks the subclass's
 * createLoadingView for a view and adds it as m_Container, throwing if none is returned. setState
 * stores the new state and then calls the matching empty hook that subclasses override to update
 * the display. onMeasure caches the measured size and, when it changes, calls onSize and the
 * optional size listener. These hooks run inside the superclass constructor, so subclass fields
 * they assign must have no initializers.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 加载组件视图 {@link android.widget.FrameLayout}
 */
public abstract class LoadingLayout extends FrameLayout implements ILayout {

    /**
     * Told of the new width and height each time a measure pass changes either of them.
     */
    public interface ILoadingLayoutSizeChanged {
        void onSizeChange(LoadingLayout layout, float realWidth, float realHeight);
    }

    /**
     * Child view returned by createLoadingView; subclasses that override init must also set it.
     */
    public View m_Container;
    /**
     * 0 until the first onMeasure; updated only when the measured size changes.
     */
    public int realHeight = 0;
    public int realWidth = 0;
    /**
     * Starts at NONE, but onInit runs only when setState(NONE) is called explicitly.
     */
    public State state = State.NONE;
    public ILoadingLayoutSizeChanged sizeChangedListener;
    public boolean scroll = true;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public int delayReset = 0;

    public LoadingLayout(@NonNull Context context) {
        super(context);
        // init is overridable and runs before any subclass field initializer, so createLoadingView
        // sees a half-built subclass.
        init(context, null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        m_Container = createLoadingView(context, attrs);
        if (m_Container == null) {
            // A null loading view aborts construction with a NullPointerException.
            throw new NullPointerException("Loading view can not be null.");
        }

        // Full width, wrap-content height suits a vertical pull; the horizontal subclasses
        // override init to swap these.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(m_Container, params);
    }

    /**
     * 初始化的时候调用，创建加载视图
     *
     * @param context 当前上下文
     * @param attrs   返回属性
     */
    public abstract View createLoadingView(Context context, AttributeSet attrs);


    /**
     * Empty hook for subclasses; the argument is unused here.
     */
    public void show(boolean bScroll) {

    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The pull-axis size: height by default, while the horizontal subclasses return the width
     * instead.
     */
    public int getLoadHeight() {
        return realHeight;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public View getLoadingView() {
        return m_Container;
    }

    public State getState() {
        return state;
    }

    public int getDelayReset() {
        return delayReset;
    }

    /**
     * The base always returns true; subclasses may override it.
     */
    public boolean isAutoToRefreshing() {
        return true;
    }

    /**
     * 是否可以左右滚动，拖动的时候可以左右拖动
     */
    public boolean isScroll() {
        return scroll;
    }

    /**
     * 开始拉动过程中的回调通知监听
     *
     * @param delta 差值
     */
    public void onChanged(float delta) {

    }

    /**
     * 结束状态前请停止动作，避免同时其他动作的行为
     */
    public void onStop() {

    }

    /**
     * 结束状态，为处理加载未完成，继续回弹的方式动画
     */
    public void onEnd() {

    }

    /**
     * 初始化阶段，进入该方法，仅执行一次，重置状态时候，可能会反复执行，
     * 继承实现的时候请注意 {@link #onReset()}的行为
     */
    public void onInit() {

    }

    /**
     * 刷新的时候执行该回调
     */
    public void onRefreshing() {

    }

    /**
     * 释放刷新的时候，默认会执行该回调
     */
    public void onRelease() {

    }

    /**
     * 拉动的时候，默认执行当前方法
     */
    public void onPull() {

    }

    /**
     * 重置的时候进入当前方法
     */
    public void onReset() {

    }


    public void setDelayReset(int delayReset) {
        this.delayReset = delayReset;
    }

    public void setOnSizeChanged(ILoadingLayoutSizeChanged l) {
        sizeChangedListener = l;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /**
     * 测量，尺寸变化时通知
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: the first measure at 1080x120 differs from 0x0, so both fields update, onSize
        // runs and the listener is told. A later measure at the same size does nothing.
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        if (h != realHeight || realWidth != w) {
            realWidth = w;
            realHeight = h;
            // onSize runs before the external listener, so a subclass can react to the new size
            // first.
            onSize(realWidth, realHeight);
            if (null != sizeChangedListener) {
                sizeChangedListener.onSizeChange(this, realWidth, realHeight);
            }
        }
    }

    /**
     * Empty hook for subclasses, given the new measured width and height.
     */
    public void onSize(int w, int h) {
    }

    @Override
    public void setState(State state) {

        // The state is stored before the hook runs, so a hook reading getState sees the new value.
        // Setting the same state twice runs the hook twice.
        this.state = state;

        // Each of the six states maps to exactly one hook. A null state is stored but runs no
        // hook.
        if (state == State.NONE) {
            onInit();
        } else if (state == State.PULL_TO_REFRESH) {
            onPull();
        } else if (state == State.RELEASE_TO_REFRESH) {
            onRelease();
        } else if (state == State.REFRESHING) {
            onRefreshing();
        } else if (state == State.RESET) {
            onReset();
        } else if (state == State.END) {
            onEnd();
        }
    }


}
