/*
 * List view that lets a row, or its child found by resId, slide left to reveal a button area
 * mRightBuWidth pixels wide at the right edge, and reports a tap in that area to a RemoveListener.
 * On each down, dispatchTouchEvent picks the row and classifies the touch as a tap in the button,
 * a tap that closes an open row, or the possible start of a slide; a horizontal or fast move then
 * sets isSlide. onTouchEvent then drags the row with scrollBy and on release snaps it open or shut
 * through a Scroller that computeScroll applies frame by frame. Load-more behaviour comes from
 * CustomListView.
 */
package com.cyredex.retail.refresh.wrapview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Scroller;

import com.cyredex.retail.refresh.R;

/**
 * 滑动删除
 */
public class SlideCutListView extends CustomListView {


    /**
     * Id of the child to slide inside each row; 0 slides the whole row.
     */
    public int resId = 0; //listviewitem的子view 根据resid检索, resId必须是唯一的 listview中
    /**
     * Pixel width the row opens to; defaults to 60dp times the screen density, e.g. 180 px at
     * density 3.
     */
    public int mRightBuWidth;
    /**
     * Adapter position touched on the last down, also passed to removeItem.
     */
    public int mSlidePosition;

    /**
     * Set on each down, then updated on each move in onTouchEvent so it holds the previous x for
     * the next delta.
     */
    public int mDownX;

    public int mDownY;

    public int mScreenWidth;

    public Scroller mScroller;

    public RemoveListener mRemoveListener;

    public int mTouchSlop;

    /**
     * Pixels per second, since getScrollVelocity uses a 1000 ms unit.
     */
    public static final int SNAP_VELOCITY = 600;

    public VelocityTracker mVelocityTracker; //获得一个VelocityTracker对象
    /**
     * Row or child view being slid; null when the touched row may not slide.
     */
    public View mItemView;

    public interface RemoveListener {
        void removeItem(View button, int position); //此处留一个按钮bu, 供一些自定义的使用
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.mRemoveListener = removeListener;
    }

    public SlideCutListView(Context context) {
        this(context, null);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Full display width, used as the right edge when testing whether a touch is in the button
        // area.
        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mRightBuWidth = (int) (60 * getResources().getDisplayMetrics().density);
        initAttributes(attrs, defStyle);
    }

    /***
     * 设置itemview右边的最大滑动宽度,默认60dp
     ***/
    public void setmRightBuWidth(int rightBuWidth) {
        this.mRightBuWidth = rightBuWidth;
    }

    public final void initAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlideCutListView, defStyle, 0);
            // Reads the remove attribute as a plain integer; 0 when absent.
            resId = typedArray.getInt(R.styleable.SlideCutListView_remove, 0);
            typedArray.recycle();
        }
    }

    public void setRemoveViewId(int resId) {
        this.resId = resId;
    }


    //true - 可以滑动显示出删除按钮、删除
    //false - 禁止滑动显示出删除按钮、删除
    public boolean isEnableSlide = true;

    /***
     * @param isEnable true - 可以滑动显示出删除按钮、删除
     *                 false - 禁止滑动显示出删除按钮、删除
     **/
    public void setEnableSlide(boolean isEnable) {
        isEnableSlide = isEnable;
    }


    /**
     * Set as soon as scrollLeft starts opening a row, cleared when scrollBack finishes or 500 ms
     * after a delete.
     */
    public boolean isCanDelect = false;
    /**
     * The current gesture only closes a row or targets a row that cannot slide, so moves never
     * start a slide.
     */
    public boolean isTouchToBack = false;
    /**
     * The down landed in the open row's button area; checked on up to fire the delete.
     */
    public boolean isTouchInDelect = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                addVelocityTracker(ev);
                if (!mScroller.isFinished()) {//Scroller未滑动结束，返回事件到父级View,不响应次事件
                    return super.dispatchTouchEvent(ev);
                }
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();

                int position = pointToPosition(mDownX, mDownY);
                // Touches outside any row leave all slide state as it was.
                if (position == SlideCutListView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }

                if (mItemView != null && isCanDelect) {
                    // A touch is in the button area when x lies within mRightBuWidth of
                    // mScreenWidth; e.g. width 1080 and button 180 mean x above 900.
                    if (position == mSlidePosition && mScreenWidth - mDownX < mRightBuWidth) {
                        isTouchInDelect = true;
                        isTouchToBack = false;
                    } else {
                        scrollBack();
                        isTouchToBack = true;
                        isTouchInDelect = false;
                    }
                } else if ((getHeaderViewsCount() > 0 && position < getHeaderViewsCount()) || !isEnableSlide) {
                    mItemView = null;
                    isTouchToBack = true;
                    isTouchInDelect = false;
                } else if (getFooterViewsCount() >= 1) {
                    // With footers present, the last position of getAdapter(), which includes
                    // header and footer views, is treated as the footer and cannot slide; e.g. 10
                    // items plus one footer give count 11, so position 10 is blocked.
                    if (position == getAdapter().getCount() - 1) {
                        mItemView = null;
                        isTouchToBack = true;
                        isTouchInDelect = false;
                    } else {
                        // Converts the adapter position to a child index because getChildAt counts
                        // only attached views; e.g. position 12 with first visible 9 is child 3.
                        mItemView = getChildAt(position - getFirstVisiblePosition(), resId);
                        isTouchToBack = false;
                        isTouchInDelect = false;
                    }
                } else {
                    mItemView = getChildAt(position - getFirstVisiblePosition(), resId);
                    isTouchToBack = false;
                    isTouchInDelect = false;
                }
                mSlidePosition = position;
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                int pos = pointToPosition(mDownX, mDownY);
                if (isTouchInDelect) {
                    isTouchInDelect = false;
                    // Deletes only if the up lands on the same row, still in the button area, with
                    // the row fully open; returning true consumes the up so the list does not
                    // handle it.
                    if (pos == mSlidePosition && mScreenWidth - mDownX < mRightBuWidth && mItemView.getScrollX() >= mRightBuWidth) {
                        itemDelect();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move starts a slide unless the down was a close-only tap, when x speed exceeds
                // SNAP_VELOCITY or x moved past touch slop while y stayed within it; && binds
                // tighter than ||, so the two distance tests form one group.
                if (!isTouchToBack && (Math.abs(getScrollVelocity()) > SNAP_VELOCITY
                        || Math.abs(ev.getX() - mDownX) > mTouchSlop && Math.abs(ev.getY() - mDownY) < mTouchSlop)) {
                    isSlide = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据子view的id检索子view, resid为0时不检索
     *
     * @param index
     * @return the view at the specified position, or null if the position
     * does not exist within the list or if the item is scrolled
     * out of view
     */
    public View getChildAt(int index, int resid) {
        // Falls back to the whole row when resid is 0 or the row has no such child.
        View child = getChildAt(index);
        if (resid != 0 && child != null) {
            View temp = child.findViewById(resid);
            if (temp != null) {
                return temp;
            }
        }
        return child;
    }

    public void scrollBack() {
        // Animates back to scroll 0 at 2 ms per pixel, e.g. 180 px takes 360 ms; the flags clear
        // once that time has passed.
        int dx = 0 - mItemView.getScrollX();
        int time = Math.abs(dx) * 2;
        mScroller.startScroll(mItemView.getScrollX(), 0, dx, 0, time);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanDelect = false;
                isTouchInDelect = false;
            }
        }, time);
        // Invalidation drives computeScroll, which applies each Scroller step to mItemView.
        postInvalidate();
    }

    public final void itemDelect() {
        // The listener receives the slid view and its adapter position; the row's scroll is not
        // reset here.
        if (mRemoveListener != null) {
            mRemoveListener.removeItem(mItemView, mSlidePosition);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanDelect = false;
            }
        }, 500);
    }

    public final void scrollLeft() {
        // Opens to exactly mRightBuWidth from wherever the row sits.
        int dx = mRightBuWidth - mItemView.getScrollX();
        int time = Math.abs(dx) * 2;
        mScroller.startScroll(mItemView.getScrollX(), 0, dx, 0, time);
        isCanDelect = true;
        postInvalidate();
    }

    public final void scrollByDistanceX() {
        // On release the row opens if dragged past a third of the button width, e.g. 60 px of 180,
        // and closes otherwise.
        if (mItemView.getScrollX() >= mRightBuWidth / 3) {
            scrollLeft();
        } else {
            scrollBack();
        }
    }


    /**
     * item滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Takes over only after dispatchTouchEvent has flagged a slide, returning true so the list
        // does not scroll meanwhile; otherwise normal list handling applies.
        if (isSlide && mSlidePosition != INVALID_POSITION) {
            addVelocityTracker(ev);
            final int action = ev.getAction();
            int x = (int) ev.getX();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    if (mItemView != null) {
                        // Positive dx means the finger moved left, which raises scrollX and opens
                        // the row.
                        int dx = mDownX - x;
                        mDownX = x;
                        //限制滑动范围， 不能小于0
                        if ((dx > 0 && mItemView.getScrollX() >= mRightBuWidth)
                                || (dx < 0 && mItemView.getScrollX() <= 0 - mRightBuWidth)) {
                        } else {
                            // Clamps the result to 0..mRightBuWidth: scrollX 170, dx 20 and button
                            // 180 give dx 10.
                            int toX = mItemView.getScrollX() + dx;
                            if (toX >= mRightBuWidth) {
                                dx = mRightBuWidth - mItemView.getScrollX();
                            }
                            // A rightward drag stops at 0, so the row never shifts right.
                            if ((mItemView.getScrollX() + dx) <= 0) {
                                dx = 0 - mItemView.getScrollX();
                            }
                            mItemView.scrollBy(dx, 0); // 滑动使用scrollBy
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mItemView != null) {
                        int vX = getScrollVelocity();
                        // A fast leftward fling (negative x velocity) opens the row whatever the
                        // distance.
                        if (vX < -SNAP_VELOCITY) {
                            scrollLeft();
                        } else {
                            scrollByDistanceX();
                        }
                        recycleVelocityTracker();
                        isSlide = false;
                    }
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw while the Scroller is animating, and needs mItemView set whenever an
        // animation was started.
        if (mScroller.computeScrollOffset()) {
            mItemView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();// 刷新itemView
        }
    }

    public final void addVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain(); //obtain方式 方便复用
        }
        mVelocityTracker.addMovement(event); //将event 添加到VelocityTracker类实例中
    }

    public final void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle(); //回收VelocityTracker类实例 方便复用
            mVelocityTracker = null;
        }
    }

    /**
     * Needs addVelocityTracker to have run since the last recycle, otherwise mVelocityTracker is
     * null.
     */
    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000); //初始化速率的单位,  这段代码意味着初始化速率 为每秒1000个像素
        int velocity = (int) mVelocityTracker.getXVelocity(); // 获取 x 轴方向的速率
        return velocity;
    }

    /**
     * Set in dispatchTouchEvent on a qualifying move and cleared by onTouchEvent on release of a
     * slid row.
     */
    public boolean isSlide = false;

    public boolean isCanDelect() {
        return isCanDelect;
    }
}
