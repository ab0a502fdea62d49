/*
 * Hosts one content view between a header loading layout and a footer loading layout inside a
 * LinearLayout, and turns drags into pull-to-refresh and pull-to-load. A drag either shifts this
 * view's padding or, when the scroll flag is set, scrolls the whole group. onInterceptTouchEvent
 * claims a gesture and onTouchEvent moves it and sets PULL or RELEASE states. On release the view
 * posts itself as a Runnable that animates frame by frame to the layout's size, then switches to
 * REFRESHING, which calls the listener. Content, empty and error views are handed to stateView.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.pullRefresh.tools.Log;

/**
 * PullToRefresh
 * 1:默认layoutMode == TYPE_LAYOUT_DEFAULT//外部layout
 * 2:内部模式xml ids:
 * <FrameLayout
 * android:id="@+id/widget_pullrefresh_container_id"
 * android:layout_width="match_parent"
 * android:layout_height="match_parent">
 * </FrameLayout>
 * <p>
 * 关于内部的是以xml为模版 外部的是以view 为模版
 */

public class PullToRefresh extends LinearLayout implements ILoad<View>, IRefresh<View>, IStateView,
        LoadingLayout.ILoadingLayoutSizeChanged, Runnable {


    //*****************xml
    //inner create mode
    public static final int TYPE_LAYOUT_INNER = 2;

    //outner create mode
    public static final int TYPE_LAYOUT_OUTNER = 1;

    //default
    public static final int TYPE_LAYOUT_DEFAULT = TYPE_LAYOUT_OUTNER;

    /**
     * Read from the scrollResId attribute, 0 when the attribute is absent.
     */
    public int scrollResourceId;

    /**
     * Outer mode builds the content container in the constructor. Inner mode (is_xmlcontainer
     * true) waits for the first layout pass to find widget_pullrefresh_container_id among the XML
     * children.
     */
    public int layoutMode = TYPE_LAYOUT_DEFAULT;
    //********************************end xml
    public static final float DRAG_FACTOR = 2f;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static float DEFAULT_PULL_DISTANCE = 50.0f;
    /**
     * Multiplier on a layout's load height that a drag must exceed to reach RELEASE_TO_REFRESH;
     * with 1 and a 120 px header, a 121 px pull releases.
     */
    public static int PULL_RATIO = 1;
    /**
     * Only HORIZONTAL is ever tested, so any other value, including the 0 left by the
     * attribute-free constructor, takes the vertical paths.
     */
    public int orientation;
    public View pullContent;
    public IRefresh.OnRefreshListener<View> refreshListener;
    public ILoad.OnLoadListener<View> loadListener;
    public IScrollAble scrollAble;
    /**
     * When true the content moves with scrollTo instead of padding; setState(int) switches it.
     */
    public boolean scroll;
    public LoadingLayout refreshingLayout;
    public LoadingLayout loadingLayout;
    /**
     * The header or footer that the current gesture or release animation drives; cleared when the
     * animation finishes or resets.
     */
    public LoadingLayout currentRootLayout;
    public final FrameLayout refreshingContainer;
    public final FrameLayout loadingContainer;
    public FrameLayout pullContainer;
    public final boolean animationEnabled = true;
    public final long animDuration = 1200;
    /**
     * Half of this, with integer division, is the drag threshold; a slop of 15 gives 7.
     */
    public int touchSlop;
    public final int defaultState = 0;
    public boolean loadEnabled = true;
    public boolean refreshEnabled = true;
    public boolean endEnabled = true;
    /**
     * Set only on ACTION_DOWN, so every delta in a gesture is measured from the press point rather
     * than from the previous move.
     */
    public float lastMotionY = -1;
    public float lastMotionX = -1;
    /**
     * Stays -1 until the first ACTION_MOVE of a gesture and goes back to -1 on UP or CANCEL;
     * padding-mode pull-up needs one earlier move.
     */
    public float preMotionX = -1;
    public float preMotionY = -1;
    /**
     * Set once a move has pulled a layout; on UP or CANCEL it decides whether the release
     * animation is posted.
     */
    public boolean isMoving = false;
    /**
     * -1 means the animation has not started; the first frame only records the time and moves
     * nothing.
     */
    public long startTime = -1;
    /**
     * Last animated position, -1 outside an animation; the animation ends when it equals the
     * target exactly.
     */
    public int currentY = -1;
    public int currentX = -1;
    /**
     * Runs run() once after a release; later frames are queued through postOnAnimation.
     */
    public final Handler handler;
    /**
     * Cleared on release so every touch is swallowed while the layout animates or works;
     * completion calls, RESET, NONE and END set it again.
     */
    public boolean touchEnabled = true;
    public IStateView stateView;
    /**
     * Created on the first moving frame and reused by later animations.
     */
    public Interpolator interpolator = null;

    /**
     * Orientation must be read before initContainers, initialize and addLayouts, because each
     * picks params or layout classes by it. The two containers must exist before addLayouts fills
     * them. In inner mode no pullContainer or stateView is made here; initInnerLayout supplies
     * both later.
     */
    public PullToRefresh(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        boolean isXmlAdapter = false;
        if (null != attrs) {
            TypedArray array =
                    context.obtainStyledAttributes(attrs, R.styleable.WIDGET_PullRefresh);
            isXmlAdapter = array.getBoolean(R.styleable.WIDGET_PullRefresh_is_xmlcontainer, false);
            orientation = array.getInteger(R.styleable.WIDGET_PullRefresh_orientation, VERTICAL);
            scrollResourceId = array.getResourceId(R.styleable.WIDGET_PullRefresh_scrollResId, 0);
            array.recycle();
            // Only an explicit true switches to inner mode; without attributes the view stays in
            // outer mode.
            if (isXmlAdapter) {
                layoutMode = TYPE_LAYOUT_INNER;
            }
        }
        refreshingContainer = new FrameLayout(context);
        loadingContainer = new FrameLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        handler = new Handler();
        if (layoutMode == TYPE_LAYOUT_DEFAULT) {
            pullContainer = new FrameLayout(context);
            initContainers(context, attrs);
        }
        initialize(context, attrs);
        addLayouts(context, attrs);
        if (layoutMode == TYPE_LAYOUT_DEFAULT) {
            // Wraps whatever addRefreshView stored. In this class createPullView returns
            // pullContent itself, so the content stays null unless a subclass overrides
            // createPullView.
            stateView = new ListStateView<>(getPullView());//content
        }
    }

    /**
     * Without attributes the view always uses outer mode and orientation stays 0, so it lays out
     * and handles drags vertically.
     */
    public PullToRefresh(Context context) {
        super(context);
        refreshingContainer = new FrameLayout(context);
        loadingContainer = new FrameLayout(context);
        pullContainer = new FrameLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        handler = new Handler();
        initContainers(context, null);
        initialize(context, null);
        addLayouts(context, null);
        stateView = new ListStateView<>(getPullView());//content
    }


    /**
     * Horizontal release animation, run once per frame while the pulled layout is in
     * RELEASE_TO_REFRESH. Each frame moves the leading (header) or trailing (footer) side toward
     * the layout's load height. At the target it switches to REFRESHING. Any other state resets
     * the layout and re-enables touch.
     */
    public final void animateRelease() {
        if (getState(currentRootLayout) == ILayout.State.RELEASE_TO_REFRESH) {
            // Target: in scroll mode the footer goes to +height and the header to -height; in
            // padding mode the pulled side goes to -height.
            int newSize = isScroll() ? currentRootLayout != refreshingLayout ?
                    currentRootLayout.getLoadHeight() :
                    -refreshingLayout.getLoadHeight() : -currentRootLayout.getLoadHeight();
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

                if (null == interpolator) {
                    interpolator = new DecelerateInterpolator();
                }
                // Elapsed time in thousandths of animDuration. 600 ms gives 600*1000/1200 = 500, a
                // fraction of 0.5; from 1200 ms on it stays at 1000.
                long offset = Math.min((System.currentTimeMillis() - startTime) * 1000 / animDuration, 1000);
                // Raises the offset to at least the target; with a negative target this never
                // changes it.
                offset = Math.max(offset, newSize);
                int newPadding;
                // The start is re-read from the current scroll or padding each frame, so each step
                // covers a share of the remaining distance, not of the original one.
                if (isScroll()) {
                    newPadding = getScrollX();
                } else {
                    newPadding = currentRootLayout == refreshingLayout ? getPaddingLeft() : getPaddingRight();
                }
                // Worked case: padding-left 40 and a 100 px header give target -100. At fraction
                // 0.5 DecelerateInterpolator returns 0.75, so the result is 40 - round(140 * 0.75)
                // = -65.
                currentX = newPadding - Math.round((newPadding - newSize) * interpolator.getInterpolation(offset / (float) 1000));
                Log.d(getClass().getName(), "mCurrentX:" + currentX);
                if (isScroll()) {
                    scrollToAndNotify(currentX, 0);
                } else {
                    setPaddingAndNotify(
                            currentRootLayout == refreshingLayout ?
                                    currentX :
                                    getPaddingLeft()
                            , getPaddingTop(),
                            currentRootLayout == loadingLayout ? currentX : getPaddingRight(),
                            getPaddingBottom()
                    );
                }
            }
            // At fraction 1 the interpolation is 1 and the position equals the target exactly,
            // which ends the frame loop.
            if (newSize != currentX) {
                ViewCompat.postOnAnimation(this, this);
            } else {
                // REFRESHING runs onRefreshingState, which places the layout and calls the
                // listener; touch stays off until a completion call.
                setState(currentRootLayout, ILayout.State.REFRESHING);
                startTime = -1;
                currentX = -1;
                currentRootLayout = null;
            }
        } else {
            // A release below the threshold resets padding or scroll through setState and
            // re-enables touch.
            setState(currentRootLayout, ILayout.State.RESET);
            currentRootLayout = null;
            touchEnabled = true;
        }
    }

    /**
     * Scrolls, then reports the offset along the pulling axis to the active layout, if there is
     * one.
     */
    public final void scrollToAndNotify(int x, int y) {
        scrollTo(x, y);
        if (null != currentRootLayout) {
            currentRootLayout.onChanged(orientation == HORIZONTAL ? (float) x : (float) y);
        }
    }

    /**
     * Reports left or top for the header and right or bottom for the footer. When no layout is
     * active and the compared field is also null, the null checks skip the report.
     */
    public final void setPaddingAndNotify(int l, int t, int r, int b) {
        setPadding(l, t, r, b);
        if (currentRootLayout == refreshingLayout) {
            if (null == currentRootLayout) return;
            currentRootLayout.onChanged(orientation == HORIZONTAL ? (float) l : (float) t);
        } else if (currentRootLayout == loadingLayout) {
            if (null == currentRootLayout) return;
            currentRootLayout.onChanged(orientation == HORIZONTAL ? (float) r : (float) b);
        }

    }

    /**
     * Keeps any params already set and fills in only missing ones, sized across the pulling axis.
     * Weight 1 lets the content take all space the header and footer leave. Existing params on
     * pullContainer must be LinearLayout.LayoutParams or the cast throws.
     */
    public final void initContainers(Context context, @Nullable AttributeSet attrs) {
        ViewGroup.LayoutParams lp;
        if (orientation == HORIZONTAL) {
            refreshingContainer.setLayoutParams(refreshingContainer.getLayoutParams() != null ?
                    refreshingContainer.getLayoutParams() : new
                    LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingContainer.setLayoutParams(loadingContainer.getLayoutParams() != null ?
                    loadingContainer.getLayoutParams() : new
                    LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lp = pullContainer.getLayoutParams() == null ? new LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : pullContainer.getLayoutParams();
        } else {
            refreshingContainer.setLayoutParams(refreshingContainer.getLayoutParams() != null ?
                    refreshingContainer.getLayoutParams() : new
                    LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadingContainer.setLayoutParams(loadingContainer.getLayoutParams() != null ?
                    loadingContainer.getLayoutParams() : new
                    LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp = pullContainer.getLayoutParams() == null ?
                    new
                            LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT) :
                    pullContainer.getLayoutParams();
        }

        ((LayoutParams) lp).weight = 1.0f;
        pullContainer.setLayoutParams(lp);

    }

    /**
     * Sets an exact width and height, creating params when the group has none; a null group is
     * ignored.
     */
    public final void setGroupSize(ViewGroup viewGroup, int w, int h) {
        if (viewGroup != null) {
            ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(w, h);
            }
            lp.width = w;
            lp.height = h;
            viewGroup.setLayoutParams(lp);
        }

    }

    public final void setGroupLayoutParams(ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
        if (viewGroup != null) {
            viewGroup.setLayoutParams(lp);
        }
    }

    /**
     * Returns to rest. Scroll mode scrolls to the origin. Padding mode hides both ends with
     * negative padding equal to the given layout's load height on both sides. Touch is re-enabled.
     */
    public final void resetPadding(LoadingLayout loadingLayout) {
        if (isScroll()) {
            scrollToAndNotify(0, 0);
        } else {
            if (orientation == HORIZONTAL) {
                setPaddingAndNotify(-loadingLayout.getLoadHeight(),
                        getPaddingTop(), -loadingLayout.getLoadHeight(), getPaddingBottom());
            } else {
                setPaddingAndNotify(getPaddingLeft(), -loadingLayout.getLoadHeight(),
                        getPaddingRight(), -loadingLayout.getLoadHeight());
            }
        }
        touchEnabled = true;
    }

    public final void onPullState(LoadingLayout loadingLayout) {

    }

    public final void onReleaseState(LoadingLayout loadingLayout) {

    }

    /**
     * Holds the active layout fully visible while the caller works, then notifies. For the footer,
     * scroll mode scrolls to +height, and padding mode hides the header side and zeroes the footer
     * side.
     */
    public final void onRefreshingState(LoadingLayout loadingLayout) {
        if (loadingLayout == this.loadingLayout) {
            if (isScroll()) {
                if (orientation == HORIZONTAL) {
                    scrollToAndNotify(this.loadingLayout.getLoadHeight(), 0);
                } else {
                    scrollToAndNotify(0, this.loadingLayout.getLoadHeight());
                }
            } else {
                if (orientation == HORIZONTAL) {
                    setPaddingAndNotify(-loadingLayout.getLoadHeight(), getPaddingTop(),
                            0, getPaddingBottom());
                } else {
                    setPaddingAndNotify(getPaddingLeft(), -loadingLayout.getLoadHeight(),
                            getPaddingRight(), 0);
                }
            }

            // The listener is called only after the view has been placed.
            if (null != loadListener) {
                loadListener.onLoad(this);
            }
        } else if (loadingLayout == refreshingLayout) {
            // For the header, scroll mode scrolls to -height. Padding mode zeroes the leading side
            // and hides the trailing side with the header's own height.
            if (isScroll()) {
                if (orientation == HORIZONTAL) {
                    scrollToAndNotify(-refreshingLayout.getLoadHeight(), 0);
                } else {
                    scrollToAndNotify(0, -refreshingLayout.getLoadHeight());
                }
            } else {
                if (orientation == HORIZONTAL) {
                    setPaddingAndNotify(0, getPaddingTop(), -loadingLayout.getLoadHeight(),
                            getPaddingBottom());
                } else {
                    setPaddingAndNotify(getPaddingLeft(), 0, getPaddingRight(),
                            -loadingLayout.getLoadHeight());
                }
            }

            if (null != refreshListener) {
                refreshListener.onRefresh(this);
            }
        }
    }

    /**
     * Keeps the footer shown once loading has reached its end; header calls change nothing but
     * still re-enable touch.
     */
    public final void onEndState(LoadingLayout loadingLayout) {
        if (loadingLayout == this.loadingLayout) {
            if (isScroll()) {
                if (orientation == HORIZONTAL) {
                    scrollToAndNotify(this.loadingLayout.getLoadHeight(), 0);
                } else {
                    scrollToAndNotify(0, this.loadingLayout.getLoadHeight());
                }
            } else {
                if (orientation == HORIZONTAL) {
                    setPaddingAndNotify(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
                } else {
                    setPaddingAndNotify(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
                }
            }
        }
        touchEnabled = true;
    }

    /**
     * True only when a footer exists, it is in END, and end handling is enabled.
     */
    public final boolean isLoadEndReached() {
        return null != loadingLayout && loadingLayout.getState() == ILayout.State.END && isEndEnable();
    }
    //*************************************************************************

    /**
     * 在内部/外部 指定模式;
     *
     * @param context
     * @param attrs
     */
    public final void addLayouts(Context context, @Nullable AttributeSet attrs) {
        // The header layout is always created here. Its container, the content and the footer are
        // added now only in outer mode; in inner mode initInnerLayout adds them.
        addRefreshingLayout(context, attrs);
        if (layoutMode == TYPE_LAYOUT_DEFAULT) {
            // Children end up as header container at index 0, content at 1, and the footer
            // container appended last by index -1.
            addView(refreshingContainer, 0);
            addRefreshView(context, attrs);
            addView(pullContainer, 1);
            addLoadingLayout(context, attrs);
            addView(loadingContainer, -1);
        }
    }

    /**
     * 初始化view
     */
    public void addRefreshView(Context context, @Nullable AttributeSet attrs) {
        // removeAllViews keeps exactly one content child in the container; a null content leaves
        // it empty.
        if (null != pullContainer) {
            pullContent = createPullView(context, attrs);
            pullContainer.removeAllViews();
            if (null != pullContent) pullContainer.addView(pullContent);
        }

    }

    //**********************************************************


    //内部配置====

    /**
     * 初始化内部包裹view
     */
    public final void initInnerLayout() {
        // Runs at most once, while no content has been found. It turns the XML container into the
        // content slot and adds the header and footer around it.
        if (layoutMode == TYPE_LAYOUT_INNER && pullContent == null) {
            //只用这个
            pullContainer = findViewById(R.id.widget_pullrefresh_container_id);
            // Outside the layout editor, more than one direct child or a missing container id
            // throws.
            if ((getChildCount() > 1 && !isInEditMode()) || pullContainer == null) {
                throw new IllegalStateException("PullToRefresh can host only one direct" +
                        " child or can.t find widget_pullrefresh_container_id");
            }
            // Params must be set before the containers are added, so the content keeps weight 1.
            initContainers(getContext(), null);
            // The first child of the XML container becomes the content and the base of stateView.
            pullContent = pullContainer.getChildAt(0);//默认第0个view 作为内容容器
            stateView = new ListStateView<>(getPullView());
            addView(refreshingContainer, 0);
            createPullView(getContext(), null);
            addLoadingLayout(getContext(), null);
            addView(loadingContainer, -1);
        }

    }


    /**
     * 创建内容容器view
     */
    @Override
    public View createPullView(Context context, AttributeSet attrs) {
        // Hook for the content view; here it returns the current content, null until inner setup
        // or a subclass provides one.
        return getPullView();
    }

    /**
     * Does nothing once a footer exists. Otherwise it picks the horizontal or vertical footer
     * class by orientation.
     */
    public void addLoadingLayout(Context context, @Nullable AttributeSet attrs) {

        LoadingLayout loadingLayout;
        if (orientation == HORIZONTAL) {
            if (null != this.loadingLayout) return;
            loadingLayout = new HorizontalFootLoadingLayout(context, attrs);
        } else {
            if (null != this.loadingLayout) return;
            loadingLayout = new FootLoadingLayout(context, attrs);
        }
        setLoadingLayout(loadingLayout);

    }

    /**
     * Same rule for the header: an existing one is never replaced here.
     */
    public void addRefreshingLayout(Context context, @Nullable AttributeSet attrs) {
        LoadingLayout loadingLayout;
        if (orientation == HORIZONTAL) {
            if (null != this.refreshingLayout) return;
            loadingLayout = new HorizontalHeadLoadingLayout(context, attrs);
        } else {
            if (null != this.refreshingLayout) return;
            loadingLayout = new HeadLoadingLayout(context, attrs);
        }

        setRefreshingLayout(loadingLayout);

    }

    @Override
    public View getContentView() {
        // In inner mode stateView is null until the first layout pass, so these getters return
        // null before then.
        return null != stateView ? stateView.getContentView() : null;
    }

    @Override
    public View getEmptyView() {
        return null != stateView ? stateView.getEmptyView() : null;
    }

    @Override
    public View getErrorView() {
        return null != stateView ? stateView.getErrorView() : null;
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    public View getPullView() {
        return pullContent;
    }

    @Override
    public LoadingLayout getRefreshingLayout() {
        return refreshingLayout;
    }

    @Override
    public ILayout.State getState(LoadingLayout loadingLayout) {
        // Null when no layout is given, so callers such as run() see no state and take the reset
        // branch.
        return null != loadingLayout ? loadingLayout.getState() : null;
    }


    public void initialize(Context context, @Nullable AttributeSet attrs) {
        // Maps orientation onto LinearLayout: HORIZONTAL lays children in a row, any other value
        // in a column.
        setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    @Override
    public boolean isCanLoad() {
        // Padding mode always allows a pull-up. In scroll mode scrollAble decides; without it,
        // horizontal uses whether the content cannot scroll further right.
        if (orientation == HORIZONTAL) {
            if (isScroll()) {
                return null != scrollAble ? scrollAble.canScrollRight(pullContent) :
                        !ViewCompat.canScrollHorizontally(getPullView(), 1);
            } else {
                return true;
            }
        } else {
            if (isScroll()) {
                // Vertical scroll mode without scrollAble never allows loading.
                return null != scrollAble ? scrollAble.canScrollRight(pullContent) : false;
            } else {
                return true;
            }
        }

    }

    @Override
    public boolean isCanRefresh() {
        // Mirror of isCanLoad for the leading edge; without scrollAble, horizontal checks that the
        // content cannot scroll further left.
        if (orientation == HORIZONTAL) {
            if (isScroll()) {
                return null != scrollAble ? scrollAble.canScrollLeft(pullContent) :
                        !ViewCompat.canScrollHorizontally(getPullView(), -1);
            } else {
                return true;
            }
        } else {
            if (isScroll()) {
                return null != scrollAble ? scrollAble.canScrollLeft(pullContent) : false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean isEndEnable() {
        return endEnabled;
    }

    @Override
    public boolean isLoadEnable() {
        return loadEnabled;
    }

    @Override
    public boolean isRefreshEnable() {
        return refreshEnabled;
    }

    @Override
    public boolean isScroll() {
        return scroll;
    }

    @Override
    public void onEndComplete() {
        // Re-enables touch and moves the footer to END, which keeps it shown through onEndState.
        touchEnabled = true;
        if (null != loadingLayout) {
            setState(loadingLayout, ILayout.State.END);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While a release animation or callback is pending, every event is taken from the
        // children.
        if (!touchEnabled) {
            return true;
        }
        // With both pulls disabled the view behaves like a plain LinearLayout.
        if (!isLoadEnable() && !isRefreshEnable()) {
            return super.onInterceptTouchEvent(e);
        }
        // getAction is compared unmasked, so secondary-pointer actions match no case and are not
        // intercepted.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = e.getX(e.getActionIndex());
                lastMotionY = e.getY(e.getActionIndex());
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_DOWN m_LastMotionX:" + lastMotionX);
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_DOWN m_LastMotionY:" + lastMotionY);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = e.getY(e.getActionIndex());
                float x = e.getX(e.getActionIndex());
                float deltaY = y - lastMotionY;
                float deltaX = x - lastMotionX;
                float absDeltaY = Math.abs(deltaY);
                float absDeltaX = Math.abs(deltaX);
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_MOVE deltaY:" + deltaY);
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_MOVE deltaX:" + deltaX);
                if (isScroll()) {
                    // Negative deltas pull up or left toward the footer, positive ones down or
                    // right toward the header. With a slop of 16 the footer needs a delta below
                    // -8. Returning true sends the rest of the gesture to onTouchEvent.
                    if ((orientation == HORIZONTAL ? deltaX :
                            deltaY) < -touchSlop / 2 && isCanLoad() && isLoadEnable()) {
                        Log.d(getClass().getName(), "devlog is LoadEnable");
                        return true;
                    } else if ((orientation == HORIZONTAL ?
                            deltaX : deltaY) > touchSlop / 2 && isCanRefresh() && isRefreshEnable()) {
                        Log.d(getClass().getName(), "devlog is RefreshEnable");
                        return true;
                    } else if ((orientation == HORIZONTAL ?
                            deltaX : deltaY) > touchSlop / 2 && isLoadEndReached() && isCanLoad()) {
                        Log.d(getClass().getName(), "devlog is end");
                        return true;
                    }
                } else {
                    // Padding mode takes a gesture past the threshold in an enabled direction
                    // without asking whether the content can still scroll.
                    if (((orientation == HORIZONTAL ? deltaX :
                            deltaY) > touchSlop / 2 && isRefreshEnable())

                            || ((orientation == HORIZONTAL ?
                            deltaX : deltaY) < -touchSlop / 2 && isLoadEnable())

                            || ((orientation == HORIZONTAL ?
                            deltaX : deltaY) < -touchSlop / 2 && isLoadEndReached())) {
                        return true;
                    }
                }

                break;
        }
        return false;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner mode builds its slots on the first layout that has children and skips layout until
        // content exists.
        if (layoutMode == TYPE_LAYOUT_INNER) {
            if (getChildCount() == 0) {
                return;
            }
            if (null == pullContent) {
                initInnerLayout();
            }
            if (null == pullContent) return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onLoadComplete() {
        // Re-enables touch and resets the footer, which hides it again through resetPadding.
        touchEnabled = true;
        if (null != loadingLayout) {
            setState(loadingLayout, ILayout.State.RESET);
        }

    }

    @Override
    public void onRefreshComplete() {
        // Same for the header after a refresh.
        touchEnabled = true;
        if (null != refreshingLayout) {
            setState(refreshingLayout, ILayout.State.RESET);
        }

    }

    /**
     * Horizontal size handling: resizes the matching container, then moves the leading (header) or
     * trailing (footer) padding back by the new width so the layout stays hidden. With an 80 px
     * header and paddingLeft 0 this gives -80. It subtracts from the current padding, so a second
     * report of 80 gives -160.
     */
    public final void handleSizeChange(LoadingLayout loadingLayout, float w, float h) {
        if (null != loadingLayout) {
            int pTop =
                    getPaddingTop();
            int pLeft = getPaddingLeft(), pBottom = getPaddingBottom();
            int pRight = getPaddingRight();
            if (this.loadingLayout == loadingLayout) {
                setGroupSize(this.loadingContainer, (int) w, (int) h);
                pRight = getPaddingRight() - (int) w + 0;

                Log.d(getClass().getName(), "pRight:" + pRight);

            } else if (this.refreshingLayout == loadingLayout) {
                Log.d("**devlog**", "onSizeChange height:" + h);
                Log.d("**devlog**", "onSizeChange height:" + h);
                setGroupSize(this.refreshingContainer, (int) w, (int) h);
                pLeft = getPaddingLeft() - (int) w + 0;

                Log.d(getClass().getName(), "pLeft:" + pLeft);

            } else
                return;
            // Layouts that are neither the header nor the footer returned earlier, so padding
            // changes only for those two.
            setPaddingAndNotify(pLeft, pTop, pRight, pBottom);
        }
    }

    @Override
    public void onSizeChange(LoadingLayout loadingLayout, float w, float h) {
        if (orientation == HORIZONTAL) {
            handleSizeChange(loadingLayout, w, h);
            return;
        }
        if (null != loadingLayout) {
            int pTop =
                    getPaddingTop();
            int pLeft = getPaddingLeft(), pBottom = getPaddingBottom();
            int pRight = getPaddingRight();
            if (this.loadingLayout == loadingLayout) {
                setGroupSize(this.loadingContainer, (int) w, (int) h);
                pBottom = getPaddingBottom() - (int) h + 0;

                Log.d(getClass().getName(), "pTop:" + pTop);

            } else if (this.refreshingLayout == loadingLayout) {
                Log.d("**devlog**", "onSizeChange height:" + h);
                Log.d("**devlog**", "onSizeChange height:" + h);
                setGroupSize(this.refreshingContainer, (int) w, (int) h);
                pTop = getPaddingTop() - (int) h + 0;

                Log.d(getClass().getName(), "pBottom:" + pBottom);

            } else
                return;
            setPaddingAndNotify(pLeft, pTop, pRight, pBottom);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Events are swallowed while touch is off, matching onInterceptTouchEvent.
        if (!touchEnabled) {
            return true;
        }
        if (!isLoadEnable() && !isRefreshEnable()) {
            return super.onTouchEvent(event);
        }
        // getAction is unmasked here too, so secondary-pointer actions reach the default case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY(event.getActionIndex());
                lastMotionX = event.getX(event.getActionIndex());
                Log.d(getClass().getName(), "onTouchEvent ACTION_DOWN m_LastMotionX:" + lastMotionX);
                Log.d(getClass().getName(), "onTouchEvent ACTION_DOWN m_LastMotionY:" + lastMotionY);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that pulls nothing returns false and leaves the move unhandled by this
                // view.
                boolean consumed = true;
                float y = event.getY(event.getActionIndex());
                float x = event.getX(event.getActionIndex());
                float deltaY = y - lastMotionY;
                float deltaX = x - lastMotionX;
                float absDeltaY = Math.abs(deltaY);
                float absDeltaX = Math.abs(deltaX);
                Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE deltaY:" + deltaY);
                Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE deltaX:" + deltaX);

                if (isScroll()) {
                    Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE getScrollY():" + getScrollY());

                    if ((orientation == HORIZONTAL ? deltaX :
                            deltaY) < -touchSlop / 2 && isCanLoad() && isLoadEnable()) {//上拉

                        Log.d(getClass().getName(), "devlog  isCanLoad");

                        // Scroll-mode pull-up: the scroll equals the full drag distance, with no
                        // drag factor.
                        currentRootLayout = loadingLayout;
                        int newDeltaY;
                        if (orientation == HORIZONTAL) {
                            newDeltaY = (int) absDeltaX;
                            scrollToAndNotify(newDeltaY, 0);
                        } else {
                            newDeltaY = (int) absDeltaY;
                            scrollToAndNotify(0, newDeltaY);
                        }

                        // With a 120 px footer and ratio 1, a 150 px drag scrolls to 150 and turns
                        // RELEASE; 100 px stays PULL.
                        if (Math.abs(orientation == HORIZONTAL ? getScrollX() :
                                getScrollY()) > loadingLayout.getLoadHeight() * PULL_RATIO) {
                            setState(loadingLayout, ILayout.State.RELEASE_TO_REFRESH);
                        } else {
                            setState(loadingLayout, ILayout.State.PULL_TO_REFRESH);
                        }


                        isMoving = true;
                    } else if ((orientation == HORIZONTAL ? deltaX : deltaY) > touchSlop / 2 && isLoadEndReached() && isCanLoad()) {//final and end
                        // Pulling back while the footer is at END makes the header the active
                        // layout, so release checks the header's state. The content follows the
                        // drag until the scroll reaches the footer height; then the footer resets
                        // and the move is not consumed.
                        currentRootLayout = refreshingLayout;
                        Log.d(getClass().getName(), "devlog isCanLoad isEnd()");

                        if (Math.abs(orientation == HORIZONTAL ? getScrollX() : getScrollY()) >=
                                loadingLayout.getLoadHeight() * PULL_RATIO) {
                            setState(loadingLayout, ILayout.State.RESET);
                            isMoving = true;
                            consumed = false;
                        } else {
                            if (orientation == HORIZONTAL) {
                                scrollToAndNotify(-(int) deltaX, 0);
                            } else {
                                scrollToAndNotify(0, -(int) deltaY);
                            }

                            isMoving = true;
                        }
                    } else if (((orientation == HORIZONTAL ? deltaX : deltaY) > touchSlop / 2 && isCanRefresh() && isRefreshEnable())) {//下拉
                        Log.d(getClass().getName(), "devlog  isCanRefresh()");

                        currentRootLayout = refreshingLayout;
                        int scopeHeight = (orientation == HORIZONTAL ? getScrollX() : getScrollY()) - (pullContainer.getHeight() * 2);

                        int newPadding = -
                                (orientation == HORIZONTAL ? getScrollX() : getScrollY());

                        if (orientation == HORIZONTAL) {
                            // The header pull is halved by DRAG_FACTOR: a 300 px drag scrolls to
                            // -150.
                            scrollToAndNotify(-(int) (deltaX / DRAG_FACTOR), 0);
                        } else {
                            scrollToAndNotify(0, -(int) (deltaY / DRAG_FACTOR));
                        }

                        // Same threshold rule, measured on the scroll already applied for this
                        // move.
                        if (Math.abs(orientation == HORIZONTAL ? getScrollX() : getScrollY()) > refreshingLayout.getLoadHeight() * PULL_RATIO) {

                            setState(refreshingLayout, ILayout.State.RELEASE_TO_REFRESH);
                        } else {
                            setState(refreshingLayout, ILayout.State.PULL_TO_REFRESH);
                        }
                        isMoving = true;
                    } else {
                        consumed = false;
                    }
                } else {
                    // Padding-mode pull-down sets the leading padding to the drag distance itself,
                    // replacing the resting negative value.
                    if ((orientation == HORIZONTAL ? deltaX : deltaY) > touchSlop / 2 && isRefreshEnable()) {
                        currentRootLayout = refreshingLayout;
                        if (orientation == HORIZONTAL) {
                            int newPadding = (int) deltaX;
                            setPaddingAndNotify(newPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
                            if (Math.abs(getPaddingLeft()) > refreshingLayout.getLoadHeight() * PULL_RATIO) {
                                setState(refreshingLayout, ILayout.State.RELEASE_TO_REFRESH);
                            } else {
                                setState(refreshingLayout, ILayout.State.PULL_TO_REFRESH);
                            }
                        } else {
                            int newPadding = (int) deltaY;
                            setPaddingAndNotify(getPaddingLeft(), newPadding, getPaddingRight(), getPaddingBottom());
                            // With a 100 px header, a 130 px drag gives paddingTop 130 and turns
                            // RELEASE; an 80 px drag stays PULL.
                            if (Math.abs(getPaddingTop()) > refreshingLayout.getLoadHeight() * PULL_RATIO) {
                                setState(refreshingLayout, ILayout.State.RELEASE_TO_REFRESH);
                            } else {
                                setState(refreshingLayout, ILayout.State.PULL_TO_REFRESH);
                            }
                        }
                        isMoving = true;
                    } else if ((orientation == HORIZONTAL ? deltaX : deltaY) < -touchSlop / 2 && (orientation == HORIZONTAL ? preMotionX : preMotionY) != -1 && isLoadEnable()) {
                        currentRootLayout = loadingLayout;
                        int newPadding;
                        Log.d(getClass().getName(), "y:" + y);
                        Log.d(getClass().getName(), "m_PreMotionY:" + preMotionY);
                        Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE up deltaYZ:" + absDeltaY);
                        Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE up getPaddingBottom() + deltaYZ:" + getPaddingBottom());
                        if (orientation == HORIZONTAL) {
                            newPadding = (int) absDeltaX;
                            setPaddingAndNotify(getPaddingLeft(), getPaddingTop(), newPadding, getPaddingBottom());
                            if (Math.abs(getPaddingRight()) > loadingLayout.getLoadHeight() * PULL_RATIO) {
                                setState(loadingLayout, ILayout.State.RELEASE_TO_REFRESH);
                            } else {
                                setState(loadingLayout, ILayout.State.PULL_TO_REFRESH);
                            }
                        } else {
                            // The trailing padding becomes the drag length: a 130 px drag with a
                            // 100 px footer gives 130 and turns RELEASE.
                            newPadding = (int) absDeltaY;
                            setPaddingAndNotify(getPaddingLeft(), getPaddingTop(), getPaddingRight(), newPadding);
                            if (Math.abs(getPaddingBottom()) > loadingLayout.getLoadHeight() * PULL_RATIO) {
                                setState(loadingLayout, ILayout.State.RELEASE_TO_REFRESH);
                            } else {
                                setState(loadingLayout, ILayout.State.PULL_TO_REFRESH);
                            }
                        }

                        isMoving = true;
                    } else if ((orientation == HORIZONTAL ? deltaX : deltaY) < -touchSlop /
                            2 && isLoadEndReached()) {
                        // End reached in padding mode: the header becomes active, and the leading
                        // padding follows the drag until the scroll reaches the footer height,
                        // after which the footer resets.
                        currentRootLayout = refreshingLayout;
                        Log.d(getClass().getName(), "devlog isCanLoad isEnd()");

                        if (Math.abs(orientation == HORIZONTAL ? getScrollX() : getScrollY()) >=
                                loadingLayout.getLoadHeight()) {
                            setState(loadingLayout, ILayout.State.RESET);
                            isMoving = true;
                            consumed = false;
                        } else {
                            int newPadding, newPadding2;
                            if (orientation == HORIZONTAL) {
                                newPadding = (int) deltaX;
                                newPadding2 = getPaddingTop();
                            } else {
                                newPadding = getPaddingLeft();
                                newPadding2 = (int) deltaY;
                            }
                            setPaddingAndNotify(newPadding, newPadding2, getPaddingRight(), getPaddingBottom());
                            isMoving = true;
                        }
                    } else {
                        consumed = false;//新手势
                    }
                }

                // Stored after every move, including unconsumed ones, so a pull-up can start from
                // the second move.
                preMotionX = x;
                preMotionY = y;
                return consumed;
            case MotionEvent.ACTION_CANCEL:
            // UP and CANCEL are handled alike; a gesture that pulled something starts the release
            // animation through run().
            case MotionEvent.ACTION_UP:
                preMotionX = -1;
                preMotionY = -1;
                Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE m_IsMoving:" + isMoving);
                if (isMoving) {
                    // Touch goes off before the post, so no new gesture can start while the layout
                    // animates.
                    touchEnabled = false;
                    handler.post(this);
                }
                isMoving = false;
            // UP and CANCEL fall through to here and return false.
            default:
                return false;
        }
        // Reached only from ACTION_DOWN, so the view claims the gesture when the press reaches it.
        return true;
    }

    @Override
    public void run() {
        // Release-animation frame. Horizontal is handled by animateRelease; vertical repeats that
        // algorithm on the Y axis, with top and bottom padding.
        if (orientation == HORIZONTAL) {
            animateRelease();
        } else {

            // Below the threshold, or with no active layout, the else branch resets and re-enables
            // touch.
            if (getState(currentRootLayout) == ILayout.State.RELEASE_TO_REFRESH) {
                int newSize = isScroll() ? currentRootLayout != refreshingLayout ? currentRootLayout.getLoadHeight()
                        : -refreshingLayout.getLoadHeight() : -currentRootLayout
                        .getLoadHeight();
                if (startTime == -1) {
                    startTime = System.currentTimeMillis();
                } else {
                    if (null == interpolator) {
                        interpolator = new DecelerateInterpolator();
                    }
                    long offset = Math.min((System.currentTimeMillis() - startTime) * 1000 / animDuration, 1000);
                    offset = Math.max(offset, newSize);
                    int newPadding;
                    if (isScroll()) {
                        newPadding = getScrollY();
                    } else {
                        newPadding = currentRootLayout == refreshingLayout ? getPaddingTop() : getPaddingBottom();
                    }
                    // Worked case: scroll mode, scrollY -150 and a 100 px header give target -100.
                    // At fraction 0.25 the interpolation is 0.4375, so -150 - round(-50 * 0.4375)
                    // = -150 + 22 = -128.
                    currentY = newPadding - Math.round((newPadding - newSize) * interpolator.getInterpolation(offset / (float) 1000));
                    Log.d(getClass().getName(), "mCurrentY:" + currentY);
                    if (isScroll()) {
                        scrollToAndNotify(0, currentY);
                    } else {
                        setPaddingAndNotify(getPaddingLeft(), currentRootLayout == refreshingLayout ? currentY : getPaddingTop(), getPaddingRight(), currentRootLayout == loadingLayout ? currentY : getPaddingBottom());
                    }
                }
                // The handler post gives the first frame and postOnAnimation the rest; the loop
                // stops only at the exact target.
                if (newSize != currentY) {
                    ViewCompat.postOnAnimation(this, this);
                } else {
                    setState(currentRootLayout, ILayout.State.REFRESHING);
                    startTime = -1;
                    currentY = -1;
                    currentRootLayout = null;
                }
            } else {
                setState(currentRootLayout, ILayout.State.RESET);
                currentRootLayout = null;
                touchEnabled = true;
            }
        }
    }

    @Override
    public IStateView setContentView(View contentView) {
        if (stateView != null) {
            stateView.setContentView(contentView);
        }
        return this;
    }

    @Override
    public IStateView setEmptyListener(int emptyLayoutId, OnClickListener lsn) {
        if (stateView != null) {
            stateView.setEmptyListener(emptyLayoutId, lsn);
        }

        return this;
    }

    @Override
    public IStateView setEmptyListener(View emptyView, OnClickListener lsn) {
        if (stateView != null) {
            stateView.setEmptyListener(emptyView, lsn);
        }
        return this;
    }

    @Override
    public IStateView setEmptyView(View emptyView) {

        if (stateView != null) {
            stateView.setEmptyView(emptyView);
        }

        return this;
    }

    @Override
    public void setEndEnable(boolean endEnable) {
        endEnabled = endEnable;

    }

    @Override
    public IStateView setErrorListener(int errorLayoutId, OnClickListener lsn) {
        if (stateView != null) {
            stateView.setErrorListener(errorLayoutId, lsn);
        }
        return this;
    }

    @Override
    public IStateView setErrorListener(View errorView, OnClickListener lsn) {
        if (stateView != null) {
            stateView.setErrorListener(errorView, lsn);
        }
        return this;

    }

    @Override
    public IStateView setErrorView(View errorView) {
        if (stateView != null) {
            stateView.setErrorView(errorView);
        }
        return this;
    }

    @Override
    public void setLoadEnabled(boolean loadEnable) {
        loadEnabled = loadEnable;
    }

    @Override
    public void setLoadingLayout(LoadingLayout loadingLayout) {
        if (loadingContainer != null) {
            loadingContainer.removeAllViews();
            this.loadingLayout = loadingLayout;
            this.loadingLayout.setOnSizeChanged(this);
            if (null != this.loadingLayout) this.loadingContainer.addView(this.loadingLayout);
        }
    }

    /**
     * 设置加载监听
     */
    @Override
    public void setOnLoadListener(ILoad.OnLoadListener<View> lsn) {
        loadListener = lsn;
    }

    @Override
    public void setOnRefreshListener(IRefresh.OnRefreshListener<View> lsn) {
        refreshListener = lsn;
    }

    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        refreshEnabled = refreshEnable;
    }

    @Override
    public void setRefreshingLayout(LoadingLayout refreshingLayout) {
        if (refreshingContainer != null) {
            refreshingContainer.removeAllViews();
            this.refreshingLayout = refreshingLayout;
            this.refreshingLayout.setOnSizeChanged(this);
            if (null != this.refreshingLayout)
                refreshingContainer.addView(this.refreshingLayout);
        }
    }

    @Override
    public void setScroll(boolean isScroll) {
        scroll = isScroll;
    }

    public void setScrollAbleListener(IScrollAble scrollAbleListener) {
        this.scrollAble = scrollAbleListener;
    }

    @Override
    public IStateView setState(int state) {
        if (pullContainer != null && pullContainer.getChildCount() == 1) {//当只有一个子view时;

            if (stateView.getEmptyView() != null) pullContainer.addView(stateView.getEmptyView());
            if (stateView.getErrorView() != null) pullContainer.addView(stateView.getErrorView());
        }
        setScroll(
                (state == 0 || state == 2) ? false :
                        true);
        if (null != stateView) {
            stateView.setState(state);
        }
        return this;
    }

    @Override
    public void setState(LoadingLayout layout, ILayout.State state) {
        if (layout != null) {
            layout.setState(state);
        }
        if (state == ILayout.State.RESET || state == ILayout.State.NONE) {
            touchEnabled = true;
            resetPadding(layout);
        } else if (state == ILayout.State.PULL_TO_REFRESH) {
            onPullState(layout);
        } else if (state == ILayout.State.RELEASE_TO_REFRESH) {
            onReleaseState(layout);
        } else if (state == ILayout.State.REFRESHING) {
            onRefreshingState(layout);
        } else if (state == ILayout.State.END) {
            touchEnabled = true;
            onEndState(layout);
        }
    }
}
