/*
 * A pull-to-refresh container: a LinearLayout that stacks a header container, a content container
 * holding the pulled view, and a footer container. It shows the header or footer either by
 * scrolling itself or, with scrolling off, by changing its own top or bottom padding. The touch
 * handlers pick the header or footer as currentLayout, move it and drive its state through
 * setState(LoadingLayout, State), which hands off to the reset, refreshing and end handlers. On
 * release the view posts itself as a Runnable; run either resets or animates to the load height
 * and then enters REFRESHING, which calls the listeners. Scroller animations advance frame by
 * frame in computeScroll through handleScrollState, callers close a cycle with onRefreshComplete,
 * onLoadComplete or onEndComplete, and content, empty and error switching goes to an IStateView.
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
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.pullRefresh.tools.Log;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoad<T>, IRefresh<T>, IStateView, LoadingLayout.ILoadingLayoutSizeChanged, Runnable {
    /**
     * With OUTNER the header, content and footer are built in code by the constructors; with INNER
     * the content comes from an XML child with id widget_pullrefresh_container_id and is wired up
     * on the first layout pass.
     */
    public static final int TYPE_LAYOUT_OUTNER = 1;
    public static final int TYPE_LAYOUT_INNER = 2;

    public static final int TYPE_LAYOUT_DEFAULT = TYPE_LAYOUT_OUTNER;

    /**
     * divisor applied to the pull distance
     */
    public static final float PULL_RATIO = 2.0F;

    /**
     * Header container, always inserted at child index 0; loadingContainer holds the footer and is
     * appended last.
     */
    public final FrameLayout refreshingContainer;
    public final FrameLayout loadingContainer;
    /**
     * Not final because the INNER layout replaces it with the container found in the inflated
     * children.
     */
    public FrameLayout contentContainer;


    /**
     * view state
     */
    public final boolean initialized = true;
    /**
     * Receives every content, empty and error view call; stays null in INNER mode until
     * initInnerLayout runs, and the getters and setters below check for that.
     */
    public IStateView stateView;
    public final int defaultState = 0;
    /**
     * Read from the orientation attribute; initialize maps 2 to HORIZONTAL and any other value,
     * including the default 0 of the code-only constructor, to VERTICAL.
     */
    public int orientation;

    /**
     * Length in milliseconds of the auto-refresh animation in run: 600 ms elapsed gives 1000 * 600
     * / 1200 = 500, or halfway along the 0 to 1000 progress scale.
     */
    public final long autoRefreshDuration = 1200;
    /**
     * Milliseconds per 1000 pixels of load height for the scroll-mode reset: a 120 px header
     * resets in 120 * 250 / 1000 = 30 ms.
     */
    public final long resetDuration = 250;
    public T pullView;

    /**
     * loading and refresh layouts
     */
    public LoadingLayout loadingLayout;
    public LoadingLayout refreshingLayout;
    public static float pullDistance = 50;
    public boolean loadEnabled = true;
    public boolean refreshEnabled = true;
    public boolean endEnabled = true;

    /**
     * The header or footer that the current gesture or animation belongs to, or null when idle;
     * run, handleScrollState and the complete callbacks all key off it, and a finished scroll-mode
     * reset sets it back to null.
     */
    public LoadingLayout currentLayout;

    public ILoad.OnLoadListener<T> loadListener;
    public IRefresh.OnRefreshListener<T> refreshListener;

    /**
     * for touch events.
     */
    public float lastMotionY = -1;
    /**
     * Touch-down position; every ACTION_MOVE delta is measured from here, so the pull distance
     * adds up from the start of the gesture rather than from one event to the next.
     */
    public float lastMotionX = -1;
    public int activePointerIndex = -1;
    /**
     * Position of the latest ACTION_MOVE, or -1 before the first move and after UP or CANCEL;
     * ACTION_POINTER_DOWN copies it into lastMotionX/Y, and padding-mode loading waits until it is
     * set.
     */
    public float preMotionX = -1;
    public float preMotionY = -1;
    /**
     * Only half of this is used as the pull threshold: a slop of 16 gives 8 px in each direction.
     */
    public int touchSlop;

    /**
     * Set once a move has changed the pull, so that ACTION_UP knows to post run and settle the
     * header or footer.
     */
    public boolean isMoving = false;

    /**
     * move values
     */
    public long startTime = -1;
    /**
     * Offset that run computed on its last frame; -1 between animations.
     */
    public int currentY = -1;

    /**
     * scroll values
     */
    public Scroller scroller;
    /**
     * True moves the header and footer with scrollTo; false moves them with padding. Most handlers
     * below branch on it through isScroll.
     */
    public boolean scrollEnabled = true;
    /**
     * Cleared while the release animation runs; both touch handlers then return true, so touches
     * are swallowed and never reach the child.
     */
    public boolean touchEnabled = true;
    public long refreshScrollDuration = 250;

    /**
     * Created on first use in run and then reused for every later auto-refresh.
     */
    public Interpolator interpolator = null;

    /**
     * handler
     */
    public final Handler mainHandler;
    /**
     * Used only for the delayed reset posted by onResetState; onDetachedFromWindow removes that
     * callback.
     */
    public final Handler resetHandler;

    /**
     * size ratio for release to refresh
     */
    public static int releaseRatio = 1;
    /**
     * Keeps refreshListener.onRefresh to a single call in scroll mode while the scroller sits at
     * the load height over several computeScroll frames; every state except REFRESHING clears it.
     */
    public boolean isRefreshing = false;

    /**
     * layout type
     */
    public int layoutType = TYPE_LAYOUT_DEFAULT;

    /**
     * The three view getters delegate to stateView and return null while it doesn't exist.
     */
    @Override
    public View getContentView() {
        return stateView != null ? stateView.getContentView() : null;
    }

    @Override
    public View getEmptyView() {
        return stateView != null ? stateView.getEmptyView() : null;
    }

    @Override
    public View getErrorView() {
        return stateView != null ? stateView.getErrorView() : null;
    }

    @Override
    public T getPullView() {
        return pullView;
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    public LoadingLayout getRefreshingLayout() {
        return refreshingLayout;
    }

    /**
     * Puts the footer into END no matter which layout is current, and enables touch again.
     */
    @Override
    public void onEndComplete() {
        touchEnabled = true;
        if (loadingLayout != null) {
            setState(loadingLayout, ILayout.State.END);
        }
    }

    /**
     * Returns early when another layout owns the current gesture, so an old load result can't
     * reset a header that is being pulled.
     */
    @Override
    public void onLoadComplete() {
        touchEnabled = true;
        if (currentLayout != loadingLayout) return;
        if (loadingLayout != null) {
            setState(loadingLayout, ILayout.State.RESET);
        }
    }

    /**
     * Same guard as onLoadComplete, for the header.
     */
    @Override
    public void onRefreshComplete() {
        touchEnabled = true;
        if (currentLayout != refreshingLayout) return;
        if (refreshingLayout != null) {
            setState(refreshingLayout, ILayout.State.RESET);
        }
    }

    /**
     * reset layout class
     */
    public class ResetRunnable implements Runnable {
        /**
         * Set just before the runnable is posted. One instance is shared, so the layout given by
         * the latest setLayout is the one that gets reset.
         */
        public LoadingLayout layout;

        @Override
        public void run() {
            performReset(PullToRefreshBase.this, layout);
        }

        public void setLayout(LoadingLayout layout) {
            this.layout = layout;
        }

    }

    /**
     * view reset
     */
    public ResetRunnable resetRunnable = new ResetRunnable();

    /**
     * Static entry point that ResetRunnable uses to reach resetLayout on the outer view.
     */
    public static void performReset(PullToRefreshBase ptrListView, LoadingLayout layout) {
        ptrListView.resetLayout(layout);

    }

    /**
     * The code-only constructor always uses the OUTNER layout. The order matters: the containers
     * must exist before initContainers, initialize must create the scroller, and initLayouts must
     * create pullView before the ListStateView wraps it.
     */
    public PullToRefreshBase(Context context) {
        super(context);
        refreshingContainer = new FrameLayout(context);
        loadingContainer = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mainHandler = new Handler();
        resetHandler = new Handler();
        initContainers(context, null);
        initialize(context, null);
        initLayouts(context, null);
        this.stateView = new ListStateView<>(getPullView());
    }

    /**
     * The XML constructor reads is_xmlcontainer and orientation (default 1, giving vertical). In
     * INNER mode contentContainer and stateView stay null here and are filled in by
     * initInnerLayout on the first onLayout.
     */
    public PullToRefreshBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray tpyedArray = context.obtainStyledAttributes(attrs, R.styleable.WIDGET_PullRefresh);
            boolean innerType = tpyedArray.getBoolean(R.styleable.WIDGET_PullRefresh_is_xmlcontainer, false);
            orientation = tpyedArray.getInteger(R.styleable.WIDGET_PullRefresh_orientation, 1);
            // TypedArray must be recycled once read; the values needed later are already held in
            // locals and fields.
            tpyedArray.recycle();
            if (innerType) {
                layoutType = TYPE_LAYOUT_INNER;
            }
        }

        refreshingContainer = new FrameLayout(context);
        loadingContainer = new FrameLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mainHandler = new Handler();
        resetHandler = new Handler();
        // Only OUTNER builds its own content container; INNER gets it from the XML children.
        if (layoutType == TYPE_LAYOUT_OUTNER) {
            contentContainer = new FrameLayout(context);
            initContainers(context, attrs);
        }
        initialize(context, attrs);
        initLayouts(context, attrs);
        if (layoutType == TYPE_LAYOUT_OUTNER) {
            this.stateView = new ListStateView<>(getPullView());
        }
    }

    /**
     * Runs once, because pullView is set inside. It finds the XML content container, throws if it
     * is missing or if this view has more than one direct child outside edit mode, and takes the
     * container's first child as the pulled view. It then adds the header at the front and the
     * footer at the end. createPullView is called here, but its return value is not used.
     */
    public final void initInnerLayout() {
        if (layoutType == TYPE_LAYOUT_INNER && pullView == null) {
            contentContainer = findViewById(R.id.widget_pullrefresh_container_id);
            if ((getChildCount() > 1 && !isInEditMode()) || contentContainer == null) {
                throw new IllegalStateException("PullToRefresh can host only one direct child or can.t find widget_pullrefresh_container_id");
            }
            initContainers(getContext(), null);
            // Unchecked cast: the first XML child must really be of type T, or a later use of
            // pullView fails.
            pullView = (T) contentContainer.getChildAt(0);
            this.stateView = new ListStateView<>(getPullView());
            addView(refreshingContainer, 0);
            createPullView(getContext(), null);
            addLoadingLayout(getContext(), null);
            // Index -1 makes addView append, so the footer comes after the content.
            addView(loadingContainer, -1);
        }
    }

    /**
     * Scrolls and passes the same y to the active layout so it can update itself; header pulls
     * give negative y and footer pulls positive y.
     */
    public final void scrollToAndNotify(int x, int y) {
        scrollTo(x, y);
        LoadingLayout layout = currentLayout;
        if (layout != null) {
            layout.onChanged(y);
        }
    }

    /**
     * In padding mode the header is driven by top padding and the footer by bottom padding, so
     * only that side's value goes to the active layout; any other currentLayout, such as null,
     * gets no callback.
     */
    public final void setPaddingAndNotify(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
        if (currentLayout == refreshingLayout) {
            if (currentLayout == null) return;
            currentLayout.onChanged(top);
        } else if (currentLayout == loadingLayout) {
            if (currentLayout == null) return;
            currentLayout.onChanged(bottom);
        }
    }

    /**
     * Gives each container MATCH_PARENT x WRAP_CONTENT params unless it has some. The content
     * container also gets weight 1 so it fills the space between header and footer. The cast to
     * LinearLayout.LayoutParams expects existing params to be of that type, which holds for a
     * direct child of this LinearLayout.
     */
    public final void initContainers(Context context, @Nullable AttributeSet attrs) {
        setLayoutParamsSafely(refreshingContainer, refreshingContainer.getLayoutParams() != null ? refreshingContainer.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setLayoutParamsSafely(loadingContainer, loadingContainer.getLayoutParams() != null ? loadingContainer.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lp = (LayoutParams) (contentContainer.getLayoutParams() != null ? contentContainer.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lp.weight = 1f;
        setLayoutParamsSafely(contentContainer, lp);
    }

    /**
     * Changes the existing params in place, or creates plain ViewGroup params, and reapplies them
     * so a new layout pass picks up the size.
     */
    public final void setViewSize(ViewGroup view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        setLayoutParamsSafely(view, lp);
    }

    public final void setLayoutParamsSafely(ViewGroup view, ViewGroup.LayoutParams lp) {
        if (view != null)
            view.setLayoutParams(lp);
    }

    /**
     * Steps one frame of a scroll-mode animation. For RESET it scrolls to the scroller's current
     * Y, and once that Y is 0 it stops the layout, clears currentLayout and enables touch. For
     * REFRESHING it fires the refresh listener once, when the absolute offset equals the load
     * height. Any other state does nothing. With isNotPost true it also calls postInvalidate, so
     * computeScroll runs again on the next frame.
     */
    public final void handleScrollState(ILayout.State state, boolean isNotPost) {
        if (state == ILayout.State.RESET) {
            scrollToAndNotify(0, scroller.getCurrY());
            if (scroller.getCurrY() == 0) {
                currentLayout.onStop();
                currentLayout = null;
                touchEnabled = true;
            }
            if (!isNotPost) return;
        } else if (state == ILayout.State.REFRESHING) {
            scrollToAndNotify(0, scroller.getCurrY());
            if (currentLayout != null && Math.abs(scroller.getCurrY()) == currentLayout.getLoadHeight()) {
                Log.d(getClass().getName(), "test computeScrollOffset onRefresh1:" + scroller.getCurrY());
                if (refreshListener != null && !isRefreshing) {
                    Log.d(getClass().getName(), "test computeScrollOffset onRefresh:" + scroller.getCurrY());
                    refreshListener.onRefresh(this);
                    isRefreshing = true;
                }
            }
            if (!isNotPost) return;
        } else {
            return;
        }
        PullToRefreshBase.this.postInvalidate();
    }


    /**
     * Hides the layout. In scroll mode it animates scrollY back to 0 and handleScrollState
     * finishes the reset. In padding mode it jumps there, with a top padding of -loadHeight for
     * the header or a bottom padding of -loadHeight for the footer: a 120 px header gives top
     * padding -120.
     */
    public final void resetLayout(LoadingLayout layout) {
        if (layout == null) return;
        if (isScroll()) {
            Log.v(getClass().getName(), "test 1 onReset getScrollY():" + getScrollY());
            Log.v(getClass().getName(), "test 1 onReset getScrollY() + layout.getLoadHeight():" + getScrollY() + layout.getLoadHeight());
            // Scales the duration with the height: 120 * 250 / 1000 = 30 ms.
            float duration = (layout.getLoadHeight()) * resetDuration / 1000;
            scroller.startScroll(0, getScrollY(), 0, 0 - getScrollY(), (int) duration);
            postInvalidate();
        } else {
            if (layout == refreshingLayout) {
                setPaddingAndNotify(getPaddingLeft(), -layout.getLoadHeight(),
                        getPaddingRight(), getPaddingBottom());
            } else if (layout == loadingLayout) {
                setPaddingAndNotify(getPaddingLeft(), getPaddingTop(),
                        getPaddingRight(), -layout.getLoadHeight());
            }

            if (currentLayout != null) {
                currentLayout.onStop();
            }
            touchEnabled = true;
        }
    }

    /**
     * A reset coming from REFRESHING or RELEASE_TO_REFRESH waits getDelayReset() milliseconds when
     * that is positive, so the layout stays visible for that time before it hides. Any other
     * previous state, such as PULL_TO_REFRESH, resets at once.
     */
    public final void onResetState(LoadingLayout layout, ILayout.State lastState) {
        isRefreshing = false;
        if (layout != null) {
            Log.v(getClass().getName(), "onReset getDelayReset:" + layout.getDelayReset());
            if (layout.getDelayReset() > 0 && (lastState == ILayout.State.REFRESHING
                    || lastState == ILayout.State.RELEASE_TO_REFRESH)) {
                Log.v(getClass().getName(), "onReset lastState:" + lastState);
                resetRunnable.setLayout(layout);
                resetHandler.postDelayed(resetRunnable,
                        layout.getDelayReset());
            } else {
                Log.v(getClass().getName(), "onReset");
                resetLayout(layout);
            }
        }
    }

    /**
     * Overridable factory; the default footer is a FootLoadingLayout, and setLoadingLayout puts it
     * into loadingContainer.
     */
    public void addLoadingLayout(Context context, @Nullable AttributeSet attrs) {
        setLoadingLayout(new FootLoadingLayout(context, attrs));
    }

    /**
     * Asks the subclass for the pulled view through createPullView and makes it the only child of
     * the content container.
     */
    public void addRefreshView(Context context, @Nullable AttributeSet attrs) {
        if (contentContainer != null) {
            T refreshableView = createPullView(context, attrs);
            pullView = refreshableView;

            contentContainer.removeAllViews();
            if (refreshableView != null) {
                contentContainer.addView(refreshableView);
            }
        }

    }


    /**
     * Overridable factory for the header; the default is a HeadLoadingLayout.
     */
    public void addRefreshingLayout(Context context, @Nullable AttributeSet attrs) {
        setRefreshingLayout(new HeadLoadingLayout(context, attrs));
    }


    /**
     * The header layout is created in both modes, but only OUTNER adds the containers here, in the
     * order header at 0, content at 1, footer last. INNER adds its containers in initInnerLayout.
     */
    public final void initLayouts(Context context, @Nullable AttributeSet attrs) {
        addRefreshingLayout(context, attrs);
        if (layoutType == TYPE_LAYOUT_OUTNER) {
            addView(refreshingContainer, 0);
            addRefreshView(context, attrs);
            addView(contentContainer, 1);
            addLoadingLayout(context, attrs);
            addView(loadingContainer, -1);
        }
    }

    /**
     * Nothing extra to do for a pull: the touch handler has already positioned the layout, and
     * setState has already stored the new state on it.
     */
    public final void onPullState(LoadingLayout ptrLayout, ILayout.State lastState) {

    }


    /**
     * True only when a footer exists, is in END, and end handling is enabled.
     */
    public final boolean isLoadEndState() {
        return loadingLayout != null && loadingLayout.getState() == ILayout.State.END && isEndEnable();
    }

    /**
     * Like onPullState, releasing needs no extra step; run acts on RELEASE_TO_REFRESH after the
     * finger lifts.
     */
    public final void onReleaseState(LoadingLayout ptrLayout, ILayout.State lastState) {

    }


    /**
     * Called by the framework on each frame after an invalidate. While the scroller runs, the
     * current layout's state decides the step. After the scroller stops, a RESET state is still
     * stepped, so the final position is applied and currentLayout is cleared.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        Log.d(getClass().getName(), "test computeScrollOffset:" + !scroller.isFinished() + " isRefershing:" + isRefreshing);
        ILayout.State state = null;
        if (scroller.computeScrollOffset()) {
            Log.d(getClass().getName(), "test 1 RESET mScroller.getCurrY():" + scroller.getCurrY());
            state = getState(currentLayout);
            handleScrollState(state, true);
        } else {
            state = getState(currentLayout);
            if (state == ILayout.State.RESET) {
                handleScrollState(state, true);
            }
        }
    }


    /**
     * Footer: scroll mode jumps straight to +loadHeight, padding mode opens the bottom padding to
     * 0, and then the load listener is called. Header: scroll mode animates to -loadHeight and
     * handleScrollState fires the refresh when it arrives, while padding mode opens the top
     * padding to 0 and fires at once.
     */
    public final void onRefreshingState(LoadingLayout ptrLayout, ILayout.State lastState) {
        if (ptrLayout == loadingLayout) {
            if (isScroll()) {
                scrollToAndNotify(0, loadingLayout.getLoadHeight());
            } else {
                setPaddingAndNotify(getPaddingLeft(), getPaddingTop(),
                        getPaddingRight(), 0);
            }
            if (loadListener != null) {
                loadListener.onLoad(this);
            }
        } else if (ptrLayout == refreshingLayout) {
            Log.v(getClass().getName(), "test onRefreshing");
            Log.v(getClass().getName(), "test 1 onRefreshing getScrollY():" + getScrollY());
            Log.v(getClass().getName(), "test 1 onRefreshing dy:" + (-refreshingLayout.getLoadHeight() - getScrollY()));
            if (isScroll()) {
                Log.v(getClass().getName(), "test 1 onRefreshing getScrollY():" + getScrollY());
                Log.v(getClass().getName(), "test 1 onRefreshing dy:" + (-refreshingLayout.getLoadHeight() - getScrollY()));
                // The delta takes the view from its current offset to -loadHeight: from scrollY
                // -200 with a 120 px header, dy = -120 + 200 = 80, ending at -120.
                scroller.startScroll(0, getScrollY(), 0, -refreshingLayout.getLoadHeight()
                        - getScrollY(), (int) refreshScrollDuration);
                postInvalidate();
            } else {
                setPaddingAndNotify(getPaddingLeft(), 0,
                        getPaddingRight(), getPaddingBottom());
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            }
        }
    }


    /**
     * Keeps the footer fully shown, at +loadHeight in scroll mode or bottom padding 0 in padding
     * mode, and enables touch again.
     */
    public final void onEndState(LoadingLayout ptrLayout, ILayout.State lastState) {
        isRefreshing = false;
        if (ptrLayout == loadingLayout) {
            if (isScroll()) {
                scrollToAndNotify(0, loadingLayout.getLoadHeight());
            } else {
                setPaddingAndNotify(getPaddingLeft(), getPaddingTop(),
                        getPaddingRight(), 0);
            }
        }
        touchEnabled = true;
    }

    /**
     * Null-tolerant accessor, so callers can pass currentLayout even when no gesture is active.
     */
    @Override
    public ILayout.State getState(LoadingLayout layout) {
        return layout != null ? layout.getState() : null;
    }


    /**
     * Overridable setup hook, called by both constructors before initLayouts; an override must
     * still create the scroller, because computeScroll and the reset and refresh paths use it.
     */
    public void initialize(Context context, @Nullable AttributeSet attrs) {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        setOrientation(orientation == 2 ? HORIZONTAL : VERTICAL);
    }

    /**
     * The default returns false whenever scroll mode is on, so in scroll mode the branches that
     * require it only run when a subclass overrides it; padding-mode branches don't consult it.
     */
    @Override
    public boolean isCanLoad() {
        return !isScroll();
    }

    @Override
    public boolean isCanRefresh() {
        return !isScroll() ? true : false;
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
        return scrollEnabled;
    }

    /**
     * Removes a pending release run and a pending delayed reset, so neither touches the view after
     * it leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(this);
        }
        if (resetHandler != null) {
            resetHandler.removeCallbacks(resetRunnable);
        }
    }

    /**
     * Decides whether this view takes over the gesture from its child. It intercepts everything
     * while touch is disabled, defers to the default when both load and refresh are off, and
     * otherwise intercepts an ACTION_MOVE whose vertical distance from the down point passes half
     * the touch slop in a direction the current mode allows. getAction is not masked, so
     * secondary-pointer actions reach no case and return false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return true;
        }
        if (!isLoadEnable() && !isRefreshEnable()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastMotionX = ev.getX(ev.getActionIndex());
                lastMotionY = ev.getY(ev.getActionIndex());
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_DOWN m_LastMotionX:" + lastMotionX);
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_DOWN m_LastMotionY:" + lastMotionY);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY(ev.getActionIndex());
                float deltaY = y - lastMotionY;
                float x = ev.getX(ev.getActionIndex());
                float deltaX = x - lastMotionX;
                float absY = Math.abs(deltaY);
                float absX = Math.abs(deltaX);
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_MOVE deltaY:" + deltaY);
                Log.d(getClass().getName(), "onInterceptTouchEvent ACTION_MOVE deltaX:" + deltaX);
                if (isScroll()) {
                    // -touchSlop / 2 uses integer division that truncates toward zero: a slop of
                    // 15 gives -7, the mirror of 15 / 2 = 7, so the threshold is the same in both
                    // directions.
                    if (deltaY < -touchSlop / 2 && isCanLoad() && isLoadEnable()) {
                        Log.d(getClass().getName(), "ptrdebug is LoadEnable");
                        return true;
                    }
                    if (deltaY > touchSlop / 2 && isCanRefresh() && isRefreshEnable()) {
                        Log.d(getClass().getName(), "ptrdebug is RefreshEnable");
                        return true;
                    }
                    // In scroll mode a downward pull is also intercepted when the footer is in
                    // END, so the shown end footer can be pushed back.
                    if (deltaY > touchSlop / 2 && isLoadEndState() && isCanLoad()) {
                        Log.d(getClass().getName(), "ptrdebug is end");
                        return true;
                    }
                } else {
                    if (deltaY > touchSlop / 2 && isRefreshEnable()) {
                        return true;
                    }
                    if (deltaY < -touchSlop / 2 && isLoadEnable()) {
                        return true;
                    }
                    if (deltaY < -touchSlop / 2 && isLoadEndState()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * In INNER mode the layout pass waits until the XML children exist and the pulled view is
     * found, which lets initInnerLayout run the first time children are present.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutType == TYPE_LAYOUT_INNER) {
            if (getChildCount() == 0) {
                return;
            }
            if (pullView == null) {
                initInnerLayout();
            }
            if (pullView == null) {
                return;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Callback from a LoadingLayout whose size changed. It resizes the matching container and,
     * unless that layout is pulling, ready to release or refreshing, hides it with a negative
     * padding equal to its height: a 120 px footer gives bottom padding -120. Skipping the busy
     * states keeps a size change from pulling a visible layout away mid-gesture.
     */
    @Override
    public void onSizeChange(LoadingLayout ptrLayout, float width, float height) {
        if (ptrLayout != null) {
            Log.v(getClass().getName(), "test onSizeChange height:" + height);
            /*
             * update size params.
             */
            Log.d(getClass().getName(), "onSizeChange height:" + height);
            if (loadingLayout == ptrLayout) {
                setViewSize(loadingContainer, (int) width, (int) height);
                int pLeft = getPaddingLeft();
                int pTop = getPaddingTop();
                int pRight = getPaddingRight();
                int pBottom = getPaddingBottom();
                pBottom = (0 + -(int) height);
                Log.d(getClass().getName(), "test pBottom:" + pBottom);
                if (getState(loadingLayout) != ILayout.State.PULL_TO_REFRESH
                        && getState(loadingLayout) != ILayout.State.RELEASE_TO_REFRESH
                        && getState(loadingLayout) != ILayout.State.REFRESHING) {
                    setPaddingAndNotify(pLeft, pTop, pRight, pBottom);
                }
            } else if (refreshingLayout == ptrLayout) {
                setViewSize(refreshingContainer, (int) width, (int) height);
                int pLeft = getPaddingLeft();
                int pTop = getPaddingTop();
                int pRight = getPaddingRight();
                int pBottom = getPaddingBottom();
                pTop = (0 + -(int) height);
                Log.d(getClass().getName(), "test pTop:" + pTop);
                if (getState(refreshingLayout) != ILayout.State.PULL_TO_REFRESH
                        && getState(refreshingLayout) != ILayout.State.RELEASE_TO_REFRESH
                && getState(refreshingLayout) != ILayout.State.REFRESHING) {
                    setPaddingAndNotify(pLeft, pTop, pRight, pBottom);
                }
            }
        }
    }

    /**
     * Moves the header or footer while the gesture lasts, and hands the finish to run through
     * mainHandler on release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return true;
        }
        if (!isLoadEnable() && !isRefreshEnable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastMotionY = event.getY(event.getActionIndex());
                lastMotionX = event.getX(event.getActionIndex());
                Log.d(getClass().getName(), "onTouchEvent ACTION_DOWN m_LastMotionX:" + lastMotionX);
                Log.d(getClass().getName(), "onTouchEvent ACTION_DOWN m_LastMotionY:" + lastMotionY);
                // In scroll mode ACTION_DOWN goes on to return false; in padding mode it returns
                // true so this view receives the rest of the gesture.
                if (isScroll()) {
                    break;
                }
                return true;
            }
            // When the gesture moved anything, touch is disabled and run is posted; it decides
            // between a reset and a refresh. Otherwise nothing moves.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                preMotionX = preMotionY = -1;
                Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE m_IsMoving:" + isMoving);
                if (isMoving) {
                    touchEnabled = false;
                    mainHandler.post(this);
                }
                isMoving = false;
                break;
            }
            // A second finger restarts measuring from where the previous move ended (or -1 if
            // there was none), so the deltas continue from there instead of jumping back to the
            // first touch.
            case MotionEvent.ACTION_POINTER_DOWN: {
                lastMotionY = preMotionY;
                lastMotionX = preMotionX;
                Log.d(getClass().getName(), "onTouchEvent ACTION_POINTER_DOWN m_LastMotionX:" + lastMotionX);
                Log.d(getClass().getName(), "onTouchEvent ACTION_POINTER_DOWN m_LastMotionY:" + lastMotionY);
                break;
            }
            // deltaY is measured from the down point: a finger moved up 150 px gives deltaY -150,
            // and deltaYZ is its absolute value.
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY(event.getActionIndex());
                float deltaY = y - lastMotionY;
                float x = event.getX(event.getActionIndex());
                float deltaX = x - lastMotionX;
                float deltaYZ = Math.abs(deltaY);
                float deltaXZ = Math.abs(deltaX);
                boolean consumed = true;
                Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE deltaY:" + deltaY);
                Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE deltaX:" + deltaX);
                if (isScroll()) {
                    Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE getScrollY():" + getScrollY());
                    // Scroll-mode load: the scroll offset equals the pull distance, so a 150 px
                    // upward pull over a 120 px footer (releaseRatio 1) gives scrollY 150 and
                    // RELEASE_TO_REFRESH.
                    if (deltaY < -touchSlop / 2 && isCanLoad() && isLoadEnable()) {
                        Log.d(getClass().getName(), "ptrdebug " + " isCanLoad");
                        currentLayout = loadingLayout;
                        scrollToAndNotify(0, (int) deltaYZ);
                        if (Math.abs(getScrollY()) > loadingLayout.getLoadHeight() * releaseRatio) {
                            setState(loadingLayout, ILayout.State.RELEASE_TO_REFRESH);
                        } else {
                            setState(loadingLayout, ILayout.State.PULL_TO_REFRESH);
                        }
                        isMoving = true;
                    } else if (deltaY > touchSlop / 2 && isLoadEndState() && isCanLoad() && isLoadEnable()) {
                        currentLayout = refreshingLayout;
                        Log.d(getClass().getName(), "ptrdebug " + "isCanLoad isEnd()");
                        if (Math.abs(getScrollY()) >= loadingLayout.getLoadHeight() * releaseRatio) {
                            setState(loadingLayout, ILayout.State.RESET);
                            isMoving = true;
                            consumed = false;
                        } else {
                            scrollToAndNotify(0, (int) -(deltaY));
                            isMoving = true;
                        }
                    } else if (deltaY > touchSlop / 2 && isCanRefresh() && isRefreshEnable()) {
                        Log.d(getClass().getName(), "ptrdebug " + " isCanRefresh()");
                        currentLayout = refreshingLayout;
                        getScrollY();
                        contentContainer.getHeight();
                        getScrollY();
                        scrollToAndNotify(0, (int) (-(deltaY / 2.0f)));
                        Log.d(getClass().getName(), "test scrollY:" + getScrollY());
                        Log.d(getClass().getName(), "test m_RefreshingLayout.getLoadHeight()::" + refreshingLayout.getLoadHeight());
                        if (Math.abs(getScrollY()) > refreshingLayout.getLoadHeight() * releaseRatio) {
                            setState(refreshingLayout, ILayout.State.RELEASE_TO_REFRESH);
                        } else {
                            setState(refreshingLayout, ILayout.State.PULL_TO_REFRESH);
                        }
                        isMoving = true;
                    } else {
                        consumed = false;
                    }
                } else {
                    // Padding-mode refresh: top padding becomes half the pull, so 300 px gives
                    // 150, past a 120 px header, selecting RELEASE_TO_REFRESH.
                    if (deltaY > touchSlop / 2 && isRefreshEnable()) {
                        currentLayout = refreshingLayout;
                        setPaddingAndNotify(getPaddingLeft(), (int) (deltaY / 2.0f),
                                getPaddingRight(), getPaddingBottom());
                        if (Math.abs(getPaddingTop()) > refreshingLayout.getLoadHeight() * releaseRatio) {
                            setState(refreshingLayout, ILayout.State.RELEASE_TO_REFRESH);
                        } else {
                            setState(refreshingLayout, ILayout.State.PULL_TO_REFRESH);
                        }
                        isMoving = true;
                    } else if (deltaY < -touchSlop / 2 && preMotionY != -1 && isLoadEnable()) {
                        currentLayout = loadingLayout;
                        Log.d(getClass().getName(), "y:" + y);
                        Log.d(getClass().getName(), "m_PreMotionY:" + preMotionY);
                        Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE up deltaYZ:" + deltaYZ);
                        Log.d(getClass().getName(), "onTouchEvent ACTION_MOVE up getPaddingBottom() + deltaYZ:" + getPaddingBottom());
                        setPaddingAndNotify(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) deltaYZ);
                        if (Math.abs(getPaddingBottom()) > loadingLayout.getLoadHeight() * releaseRatio) {
                            setState(loadingLayout, ILayout.State.RELEASE_TO_REFRESH);
                        } else {
                            setState(loadingLayout, ILayout.State.PULL_TO_REFRESH);
                        }
                        isMoving = true;
                    } else if (deltaY < -touchSlop / 2 && isLoadEndState()) {
                        currentLayout = refreshingLayout;
                        Log.d(getClass().getName(), "ptrdebug " + "isCanLoad isEnd()");
                        if (Math.abs(getScrollY()) >= loadingLayout.getLoadHeight() * releaseRatio) {
                            setState(loadingLayout, ILayout.State.RESET);
                            isMoving = true;
                            consumed = false;
                        } else {
                            setPaddingAndNotify(getPaddingLeft(), (int) (deltaY),
                                    getPaddingRight(), getPaddingBottom());
                            isMoving = true;
                        }
                    } else {
                        consumed = false;
                    }
                }
                // Stored for ACTION_POINTER_DOWN and for the preMotionY check in padding-mode
                // loading.
                preMotionX = x;
                preMotionY = y;

                activePointerIndex = event.getActionIndex();
                // False when no branch applied the move, so the event counts as unhandled.
                return consumed;
            }
        }
        return false;
    }

    /**
     * Runs after release. With no current layout it only enables touch again. A layout not past
     * the release threshold is reset. An auto-refreshing layout is animated over several frames
     * toward its load position before it enters REFRESHING; any other layout enters REFRESHING at
     * once.
     */
    @Override
    public void run() {
        if (currentLayout == null) {
            touchEnabled = true;
            return;
        }
        if (getState(currentLayout) != ILayout.State.RELEASE_TO_REFRESH) {
            Log.d(getClass().getName(), "test RUN:" + getState(currentLayout));
            setState(currentLayout, ILayout.State.RESET);
            return;
        }
        if (currentLayout.isAutoToRefreshing()) {
            // Target offset: in scroll mode -loadHeight for the header and +loadHeight for the
            // footer; in padding mode top padding 0 for the header and bottom padding loadHeight
            // for the footer.
            int dstY = isScroll() ? (currentLayout == refreshingLayout ? -currentLayout.getLoadHeight() : currentLayout.getLoadHeight())
                    : (currentLayout == refreshingLayout ? 0 : currentLayout.getLoadHeight());
            // The first frame only records the start time; movement begins on the next frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                if (null == interpolator) {
                    interpolator = new DecelerateInterpolator();
                }
                // Elapsed time scaled to 0..1000: 300 ms of 1200 gives 250.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
                        / autoRefreshDuration;
                Log.d(getClass().getName(), "test 2 dstY:" + dstY);
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), dstY);
                int fromY = isScroll() ? getScrollY() : (currentLayout == refreshingLayout ? getPaddingTop()
                        : getPaddingBottom());
                Log.d(getClass().getName(), "test 2 fromY:" + fromY);
                // fromY is read again every frame, so each step covers a share of the remaining
                // distance: from -200 toward -120 with factor 0.5 gives -200 - round(-80 * 0.5) =
                // -160.
                currentY = fromY - Math.round((fromY - dstY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                Log.d(getClass().getName(), "test 2 mCurrentY:" + currentY);
                if (isScroll()) {
                    scrollToAndNotify(0, currentY);
                } else {
                    setPaddingAndNotify(getPaddingLeft(),
                            currentLayout == refreshingLayout ? currentY : getPaddingTop(),
                            getPaddingRight(),
                            ((currentLayout == loadingLayout ? currentY : getPaddingBottom())));
                }
            }
            // Posts itself for the next animation frame until the offset reaches the target
            // exactly.
            if (dstY != currentY) {
                ViewCompat.postOnAnimation(this, this);
                return;
            }
        }
        // Entering REFRESHING calls the listener, directly or through the scroller; the timing
        // fields go back to -1 for the next release.
        setState(currentLayout, ILayout.State.REFRESHING);
        startTime = -1;
        currentY = -1;
    }


    // Setter && Getter
    @Override
    public IStateView setContentView(View v) {
        // The IStateView setters forward to stateView when it exists and return this so calls can
        // be chained.
        if (stateView != null) {
            this.stateView.setContentView(v);
        }
        return this;
    }

    @Override
    public IStateView setEmptyListener(int id, OnClickListener onClickListener) {
        if (stateView != null) {
            this.stateView.setEmptyListener(id, onClickListener);
        }
        return this;
    }

    @Override
    public IStateView setEmptyListener(View view, OnClickListener onClickListener) {
        if (stateView != null) {
            this.stateView.setEmptyListener(view, onClickListener);
        }
        return this;
    }

    @Override
    public IStateView setEmptyView(View v) {
        if (stateView != null) {
            this.stateView.setEmptyView(v);
        }
        return this;
    }

    @Override
    public void setEndEnable(boolean endable) {
        this.endEnabled = endable;
    }

    @Override
    public IStateView setErrorListener(int id, OnClickListener onClickListener) {
        if (stateView != null) {
            this.stateView.setErrorListener(id, onClickListener);
        }
        return this;
    }

    @Override
    public IStateView setErrorListener(View view, OnClickListener onClickListener) {
        if (stateView != null) {
            this.stateView.setErrorListener(view, onClickListener);
        }
        return this;
    }

    @Override
    public IStateView setErrorView(View v) {
        if (stateView != null) {
            this.stateView.setErrorView(v);
        }
        return this;
    }

    @Override
    public void setLoadEnabled(boolean enable) {
        this.loadEnabled = enable;
    }

    /**
     * Replaces the footer view and registers this view for its size changes, so onSizeChange can
     * size the container and hide it.
     */
    @Override
    public void setLoadingLayout(LoadingLayout layout) {
        if (loadingContainer != null) {
            loadingContainer.removeAllViews();
            loadingLayout = layout;
            loadingLayout.setOnSizeChanged(this);
            if (loadingLayout != null) {
                this.loadingContainer.addView(loadingLayout);
            }
        }
    }

    @Override
    public void setOnLoadListener(ILoad.OnLoadListener<T> listener) {
        loadListener = listener;
    }


    @Override
    public void setOnRefreshListener(IRefresh.OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnabled = refreshEnable;

    }

    /**
     * Same as setLoadingLayout for the header, with this view as its size listener.
     */
    @Override
    public void setRefreshingLayout(LoadingLayout layout) {
        if (refreshingContainer != null) {
            refreshingContainer.removeAllViews();
            refreshingLayout = layout;
            refreshingLayout.setOnSizeChanged(this);
            if (refreshingLayout != null) {
                this.refreshingContainer.addView(refreshingLayout);
            }
        }
    }

    /**
     * Switches between scroll and padding movement. During a gesture only the current layout is
     * told; when idle both are.
     */
    @Override
    public void setScroll(boolean enable) {
        scrollEnabled = enable;
        if (currentLayout != null) {
            currentLayout.setScroll(enable);
        } else {
            if (refreshingLayout != null) {
                refreshingLayout.setScroll(enable);
            }
            if (loadingLayout != null) {
                loadingLayout.setScroll(scrollEnabled);
            }
        }
    }

    /**
     * When the content container holds only the pulled view, the empty and error views are first
     * added next to it so the FrameLayout can stack them. States 0 and 2 then turn scroll mode off
     * and all others turn it on, before the state is forwarded.
     */
    @Override
    public IStateView setState(int state) {
        if (contentContainer != null && contentContainer.getChildCount() == 1) {
            if (stateView.getEmptyView() != null) {
                contentContainer.addView(stateView.getEmptyView());
            }
            if (stateView.getErrorView() != null) {
                contentContainer.addView(stateView.getErrorView());
            }
        }
        if (state == 0 || state == 2) {
            setScroll(false);
        } else {
            setScroll(true);
        }
        if (stateView != null) {
            stateView.setState(state);
        }
        return this;
    }


    /**
     * The single dispatcher for header and footer states. It stores the new state on the layout
     * first and passes the previous one on, so onResetState can choose a delayed reset. Every
     * state except REFRESHING clears isRefreshing, and END also enables touch again.
     */
    @Override
    public void setState(LoadingLayout layout, ILayout.State state) {
        Log.d(getClass().getName(), " isRefershing:" + isRefreshing);
        ILayout.State lastState = layout.getState();
        layout.setState(state);
        if (state == ILayout.State.RESET || state == ILayout.State.NONE) {
            isRefreshing = false;
            onResetState(layout, lastState);
        } else if (state == ILayout.State.PULL_TO_REFRESH) {
            isRefreshing = false;
            onPullState(layout, lastState);
        } else if (state == ILayout.State.RELEASE_TO_REFRESH) {
            isRefreshing = false;
            onReleaseState(layout, lastState);
        } else if (state == ILayout.State.REFRESHING) {
            onRefreshingState(layout, lastState);
        } else if (state == ILayout.State.END) {
            touchEnabled = true;
            isRefreshing = false;
            onEndState(layout, lastState);
        }
        Log.d(getClass().getName(), " isRefershing:" + isRefreshing);
    }

}
