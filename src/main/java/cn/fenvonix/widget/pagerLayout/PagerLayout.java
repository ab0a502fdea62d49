/*
 * Pages vertically through its children one full layout height at a time, with page n shown at
 * scroll offset n times getHeight(). A drag is intercepted once it is mostly vertical, passes half
 * the touch slop and the current child cannot scroll further that way; onTouchEvent then moves the
 * layout with the finger, recording state (finger direction) and pageState (continuing or
 * reversing). On release, a fast enough fling or the drag direction picks the current, next or
 * previous child through dispatchPageScroll; scrollPage starts a Scroller toward that page's
 * offset, and computeScroll drives it and resets the gesture when it ends.
 */
package cn.fenvonix.widget.pagerLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class PagerLayout extends LinearLayout {
    /**
     * Length in milliseconds of each page animation started by scrollPage.
     */
    public final int defaultDuration = 400;
    public int scrollDuration = defaultDuration;
    /**
     * STATE_UP while the finger moves up toward the next page, STATE_DOWN toward the previous one,
     * STATE_SCROLL during the snap animation, STATE_NONE when idle.
     */
    public State state = State.STATE_NONE;
    /**
     * Relative to state: a matching direction (UP/UP, DOWN/DOWN) means the drag is continuing, a
     * mismatch means the finger has turned back.
     */
    public PageState pageState = PageState.PAGE_NONE;
    public float downY;
    public float downX;
    /**
     * Last drag length; onTouchEvent compares each new length with it to tell whether the drag
     * grew or shrank.
     */
    public float deltaY;

    public Context context;
    public Scroller scroller;
    public float touchSlop;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    public VelocityTracker velocityTracker;

    /**
     * Index of the child being shown; its top sits at scroll offset currentPage * getHeight().
     */
    public int currentPage = 0;

    /**
     * Returns the gesture fields to idle; currentPage and the scroll offset are left as they are.
     */
    public final void reset() {
        Log.v("jacklam", "reset:");
        downY = 0;
        downX = 0;
        deltaY = 0;
        state = State.STATE_NONE;
        pageState = PageState.PAGE_NONE;
    }

    public final void scrollToOffset(int x, int y) {
        scrollTo(x, y);
    }

    public enum State {
        STATE_UP, STATE_DOWN, STATE_SCROLL, STATE_NONE
    }

    public enum PageState {
        PAGE_UP, PAGE_DOWN, PAGE_NONE
    }

    /**
     * Touch slop and fling limits come from ViewConfiguration, so thresholds scale with screen
     * density.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        scroller = new Scroller(getContext(), new DecelerateInterpolator());

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        setOrientation(VERTICAL);
    }

    /**
     * The view is only checked for null (no such neighbour), in which case the gesture is dropped
     * without any animation; otherwise the four state pairs each compute the distance to a page
     * offset.
     */
    public final void scrollPage(View view) {

        Log.v("jacklam", "State:" + state);
        Log.v("jacklam", "PageState:" + pageState);

        if (view == null) {
            reset();
            return;
        }

        Log.v("jacklam", "scrollPagescrollPage:" + view);

        float needFlingDistance = 0;
        // Continuing a downward drag: target is the previous page's top, clamped at 0. With height
        // 1000, currentPage 2 and scrollY 1700, totalHeight is 1000, distance -700, and
        // currentPage becomes 1.
        if (state == State.STATE_DOWN && pageState == PageState.PAGE_DOWN) {
            Log.v("jacklam", "PAGE_DOWN) getScrollY():" + getScrollY());

            if (getScrollY() > 0) {
                Log.v("jacklam", "PAGE_DOWN view.getHeight():" + view.getHeight());
                int totalHeight = getHeight() * (currentPage - 1);
                Log.v("jacklam", "PAGE_DOWN totalHeight:" + totalHeight);

                needFlingDistance = -getScrollY() + (totalHeight > 0 ? totalHeight : 0);
                Log.v("jacklam", "PAGE_DOWN) needFlingDistance:" + needFlingDistance);

                if (currentPage > 0) {
                    currentPage = currentPage - 1;
                }
            }
        } else if (state == State.STATE_DOWN && pageState == PageState.PAGE_UP) {
            Log.v("jacklam", "PAGE_UP getScrollY():" + getScrollY());
            Log.v("jacklam", "PAGE_UP view.getHeight():" + view.getHeight());

            if (getHeight() * currentPage > getScrollY()) {
                needFlingDistance = getHeight() * currentPage - getScrollY();
            }

            Log.v("jacklam", "PAGE_UP needFlingDistance:" + needFlingDistance);

        } else if (state == State.STATE_UP && pageState == PageState.PAGE_UP) {
            Log.v("jacklam", "PAGE_UP getScrollY():" + getScrollY());
            Log.v("jacklam", "PAGE_UP view.getHeight():" + view.getHeight());

            if (getHeight() * currentPage + getHeight() > getScrollY()) {
                needFlingDistance = getHeight() * currentPage + getHeight() - getScrollY();
            }

            Log.v("jacklam", "PAGE_UP needFlingDistance:" + needFlingDistance);

            if (currentPage < getChildCount() - 1) {
                currentPage = currentPage + 1;
            }
        } else if (state == State.STATE_UP && pageState == PageState.PAGE_DOWN) {
            Log.v("jacklam", "PAGE_DOWN) getScrollY():" + getScrollY());

            if (getScrollY() > 0) {
                Log.v("jacklam", "PAGE_DOWN view.getHeight():" + view.getHeight());
                int totalHeight = getHeight() * (currentPage);
                Log.v("jacklam", "PAGE_DOWN totalHeight:" + totalHeight);

                needFlingDistance = -getScrollY() + (totalHeight > 0 ? totalHeight : 0);
                Log.v("jacklam", "PAGE_DOWN) needFlingDistance:" + needFlingDistance);

            }
        }

        // STATE_SCROLL marks the animation so computeScroll knows to reset once the Scroller
        // finishes; a distance of 0 still runs for scrollDuration.
        state = State.STATE_SCROLL;
        scroller.startScroll(0, getScrollY(), 0, (int) needFlingDistance, scrollDuration);
        postInvalidate();
    }

    /**
     * Resolves the gesture into a target child: a neighbour index outside 0..childCount-1 yields
     * null, which scrollPage turns into a plain reset.
     */
    public final void dispatchPageScroll() {

        Log.v("jacklam", "mStage:" + state);
        Log.v("jacklam", "mPageState;" + pageState);

        View upView = null;
        View currentView = null;
        View downView = null;

        final int upIndex = currentPage - 1;
        final int downIndex = currentPage + 1;

        if (upIndex >= 0 && upIndex < getChildCount()) {
            upView = getChildAt(upIndex);
        }
        if (currentPage >= 0 && currentPage < getChildCount()) {
            currentView = getChildAt(currentPage);
        }
        if (downIndex >= 0 && downIndex < getChildCount()) {
            downView = getChildAt(downIndex);
        }

        if (isReverseScroll()) {//反向滚动
            scrollPage(currentView);
        } else if (isNextPageAction()) {//向上滚动
            scrollPage(downView);
        } else if (isPrevPageAction()) {//向下滚动
            scrollPage(upView);
        } else {
            reset();
        }
    }

    public final boolean isReverseScroll() {
        return state == State.STATE_UP && pageState == PageState.PAGE_DOWN//向上滑动反向滑动
                || state == State.STATE_DOWN && pageState == PageState.PAGE_UP;//向下滑动反向滑动
    }

    public final boolean isNextPageAction() {
        return state == State.STATE_UP && pageState == PageState.PAGE_UP;//向上滑动
    }

    public final boolean isPrevPageAction() {
        return state == State.STATE_DOWN && pageState == PageState.PAGE_DOWN;//向下滑动
    }

    /**
     * The loop only confirms currentPage is a valid index; the result is true when the current
     * child is already at its top and is not the first page.
     */
    public boolean isCanDown() {
        boolean canDown = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == currentPage) {
                canDown = !ViewCompat.canScrollVertically(getChildAt(i), -1) && currentPage != 0;
                break;
            }
        }

        Log.v("jacklam", "isCanDown:" + canDown);

        return canDown;
    }

    /**
     * True when the current child can scroll no further down and is not the last page; false if
     * currentPage is out of range.
     */
    public boolean isCanUp() {
        boolean canUp = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == currentPage) {
                canUp = !ViewCompat.canScrollVertically(getChildAt(i), 1) && currentPage != getChildCount() - 1;
                break;
            }
        }

        Log.v("jacklam", "isCanUp:" + canUp);

        return canUp;
    }

    /**
     * Relies on velocityTracker having been obtained in onInterceptTouchEvent's ACTION_DOWN;
     * velocity is in pixels per second, capped at maxFlingVelocity.
     */
    public final boolean isFlingEnough() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);


        // The sign is flipped for PAGE_UP, so each page state is compared with a velocity in one
        // direction.
        if (pageState == PageState.PAGE_DOWN && velocityTracker.getYVelocity() > minFlingVelocity) {
            return true;
        } else if (pageState == PageState.PAGE_UP && (-velocityTracker.getYVelocity() > minFlingVelocity)) {
            return true;
        }

        return false;
    }

    public PagerLayout(Context context) {
        this(context, null);
    }

    public PagerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * After the LinearLayout pass, every child is measured again with the layout's own specs, and
     * the dimensions that pass chose are kept.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Setting the matching UP/UP pair makes dispatchPageScroll take the next-page branch; this
     * also lets callers page forward without touch.
     */
    public void nextPage() {
        state = State.STATE_UP;
        pageState = PageState.PAGE_UP;
        dispatchPageScroll();
    }

    /**
     * DOWN/DOWN makes dispatchPageScroll go to the previous page.
     */
    public void prePage() {
        state = State.STATE_DOWN;
        pageState = PageState.PAGE_DOWN;
        dispatchPageScroll();
    }

    /**
     * Claims the gesture only for vertical drags the current child cannot absorb; returning true
     * routes the following moves to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        Log.v("jacklam", "onInterceptTouchEvent:" + event.getActionMasked());

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {
                Log.v("jacklam", "onInterceptTouchEvent MotionEvent.ACTION_DOWN::" + event.getActionMasked());

                // Down point kept for both this method and onTouchEvent, which measure drags from
                // it.
                downX = event.getX();
                downY = event.getY();

                /**速度追踪**/
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.clear();
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                Log.v("jacklam", "onInterceptTouchEvent  MotionEvent.ACTION_MOVE::" + event.getActionMasked());

                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;

                // Stored signed here, while onTouchEvent later stores the absolute value.
                this.deltaY = deltaY;

                // Half the touch slop is enough, and |deltaY| >= |deltaX| keeps the angle within
                // 45 degrees of vertical.
                if (deltaY < -touchSlop / 2f//向上滑动
                        && Math.abs(deltaY) >= Math.abs(deltaX)//建立纵向滑动角度区间
                        && isCanUp()) {
                    state = State.STATE_UP;
                    return true;
                } else if (deltaY > touchSlop / 2f//向下滑动
                        && Math.abs(deltaY) >= Math.abs(deltaX)//建立纵向滑动角度区间
                        && isCanDown()) {
                    state = State.STATE_DOWN;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        Log.v("jacklam", "onTouchEvent:" + action);
        boolean isConsume = false;

        switch (action) {

            case MotionEvent.ACTION_DOWN: {

                Log.v("jacklam", "onTouchEvent MotionEvent.ACTION_DOWN:" + action);

                downY = event.getY(event.getActionIndex());
                downX = event.getX(event.getActionIndex());
                // Consuming ACTION_DOWN makes later events of the gesture come here when no child
                // takes them.
                isConsume = true;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                Log.v("jacklam", "onTouchEvent MotionEvent.ACTION_UP:" + action);

                // A fling overrides the drag's state: PAGE_DOWN forces the previous page and
                // PAGE_UP the next, whatever the drag started as.
                if (isFlingEnough()) {
                    if (pageState == PageState.PAGE_DOWN) {
                        prePage();
                    } else if (pageState == PageState.PAGE_UP) {
                        nextPage();
                    } else {
                        dispatchPageScroll();
                    }
                } else {
                    dispatchPageScroll();
                }

                /**回收利用**/
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                Log.v("jacklam", "onTouchEvent MotionEvent.ACTION_MOVE:" + action);

                // Moves are always measured from downY/downX, so the offset follows the total drag
                // rather than each step.
                float moveY = event.getY(event.getActionIndex());
                float moveX = event.getX(event.getActionIndex());

                float disY = moveY - downY;
                float disX = moveX - downX;
                float deltaY = Math.abs(disY);
                float deltaX = Math.abs(disX);

                if (disY < -touchSlop / 2f) {//向上滑动

                    if (isCanUp()) {

                        Log.v("jacklam", "onTouchEvent MotionEvent.ACTION_MOVE deltaYZ:" + deltaY);
                        // Offset is the current page top plus the drag: height 1000, page 1, drag
                        // 250 up gives scrollTo 1250.
                        scrollToOffset(0, (int) (deltaY) + getHeight() * currentPage);
                        state = State.STATE_UP;
                        // A drag shorter than the previous one means the finger turned back, so
                        // pageState flips to PAGE_DOWN.
                        pageState = this.deltaY > deltaY ? PageState.PAGE_DOWN : PageState.PAGE_UP;
                        this.deltaY = deltaY;

                    }
                } else if (disY > touchSlop / 2f && isCanDown()) {//向下滑动

                    Log.v("jacklam", "onTouchEvent MotionEvent.ACTION_MOVE -(int)(deltaYZ):" + -(int) (deltaY));
                    Log.v("jacklam", "onTouchEvent MotionEvent.ACTION_MOVE -(int)(deltaY):" + -(int) (disY));

                    // Offset is the page top minus the drag: page 1 dragged 250 down gives 750; a
                    // shrinking drag sets PAGE_UP.
                    scrollToOffset(0, getHeight() * currentPage - (int) (deltaY));
                    state = State.STATE_DOWN;
                    pageState = this.deltaY > deltaY ? PageState.PAGE_UP : PageState.PAGE_DOWN;
                    this.deltaY = deltaY;
                }


                // Only moves seen here feed the tracker that isFlingEnough reads on release.
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);

                break;
            }
        }

        return isConsume ? isConsume : super.onTouchEvent(event);
    }


    /**
     * Called while drawing; each frame moves to the Scroller's current Y and requests another
     * frame until it finishes.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();


        Log.v("jacklam", "computeScroll");

        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else if (state == State.STATE_SCROLL) {
            Log.v("jacklam", "computeScroll reset");
            reset();
        }


    }


}
