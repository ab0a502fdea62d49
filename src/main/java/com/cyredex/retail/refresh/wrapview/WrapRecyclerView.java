/*
 * Wraps whatever adapter it is given in a WrapAdapter2 that also carries a footer view for loading
 * more items and a header view for loading earlier items, while getAdapter still returns the inner
 * adapter. Two scroll listeners drive the paging: MyOnScrollListener fires the load-more callback
 * near the bottom and OnLoadPreScrollListener fires the load-pre callback near the top. Both read
 * the shared isMoveDown flag, which each one updates from scroll deltas. They are created and
 * registered in onAttachedToWindow and removed in onDetachedFromWindow. The add and mPreadd flags
 * record whether each listener is registered, so the enable setters neither add a listener twice
 * nor remove one that is absent. The callers' finishLoadMore and finishLoadPre calls move the
 * LOADING state on so that the next trigger can fire.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyredex.retail.refresh.RainbowLoadMoreView;
import com.cyredex.retail.refresh.RainbowLoadPreView;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.listener.LoadMoreView;
import com.cyredex.retail.refresh.listener.LoadPreLayout;
import com.cyredex.retail.refresh.listener.LoadPreView;
import com.cyredex.retail.refresh.listener.OnLoadPreListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.utils.NetworkUtils;

/**
 * 自带上拉加载更多+下拉提前加载的RecyclerView
 */
public class WrapRecyclerView extends RecyclerView implements LoadMoreLayout, LoadPreLayout {
    public static final String TAG = "WrapRecyclerView";
    public Context mContext;
    public RecyclerView.OnScrollListener mListener;

    /**
     * 预加载数
     */
    public int preLoadPreItem = 5;
    /**
     * How many items from the end the load-more trigger starts; stays 0 until setPreLoadItem is
     * called.
     */
    public int preLoadItem;

    public RecyclerView.Adapter mAdapter;
    public WrapAdapter2 mWrapAdapter;
    public RecyclerView.LayoutManager mLayoutManager;
    public boolean mEnableLoadMore = false;
    public boolean mEnableLoadPre = false;
    public boolean mEnableAutoLoadMore = true;
    /**
     * Shared by both scroll listeners. True means dy was above mLastdy on the last scroll event;
     * load-more needs true and load-pre needs false.
     */
    public boolean isMoveDown = true;//是否上滑


    public LoadMoreLayout.LoadState mLoadState;
    /**
     * Starts true, so neither the scroll trigger nor the footer click loads anything until
     * setNoMoreData(false) or finishLoadMore(..., false) clears it.
     */
    public boolean isNoMoreData = true;

    public LoadPreLayout.LoadState mLoadPreState;
    /**
     * Starts true, so the load-pre trigger stays off until setNoPreData(false) or
     * finishLoadPre(..., false) clears it.
     */
    public boolean isNoPreData = true;

    /**
     * 底部
     */
    public LoadMoreView mLoadMoreView;
    public LoadPreView mLoadPreView;

    public OnLoadMoreListener mOnLoadMoreListener;

    public OnLoadPreListener mOnLoadPreListener;

    public RecyclerView.OnScrollListener mOnScrollListener;
    public RecyclerView.OnScrollListener mOnLoadPreScrollListener;

    /**
     * Baseline that each onScrolled compares dy against to set isMoveDown.
     */
    public int mLastdy = 0;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent, or whatever setTouchPointY stored.
     */
    public int mFirstY;

    public WrapRecyclerView(Context context) {
        this(context, null);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the load-more state is given a start value here; mLoadPreState stays null until
     * setLoadPreState or a load-pre listener callback sets it.
     */
    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLoadState = LoadMoreLayout.LoadState.NONE;
    }

    /**
     * Reads the Y position of each new gesture without consuming it, then leaves interception to
     * RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //记录按下时的位置
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mFirstY = (int) event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setPreLoadItem(int item) {
        preLoadItem = item;
    }

    /**
     * Redraws the footer at once so it shows the new no-more-data flag alongside the current load
     * state.
     */
    @Override
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
        if (mLoadMoreView != null) {
            mLoadMoreView.onInitialized(WrapRecyclerView.this, mLoadState, isNoMoreData);
        }
    }

    @Override
    public void setState(LoadMoreLayout.LoadState state) {
        mLoadState = state;
    }

    @Override
    public LoadMoreLayout.LoadState getState() {
        return mLoadState;
    }

    /**
     * The listener only exists after onAttachedToWindow, so before attach this just stores the
     * flag and onAttachedToWindow adds the listener later.
     */
    @Override
    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
        if (!mEnableLoadMore && add) {
            if (mOnScrollListener != null) {
                removeOnScrollListener(mOnScrollListener);
                add = false;
            }
        }
        if (mEnableLoadMore && !add) {
            if (mOnScrollListener != null) {
                add = true;
                addOnScrollListener(mOnScrollListener);
            }
        }
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Expects mLoadMoreView to be set, either by setLoadMoreView or by setAdapter. A load in
     * progress moves to LOAD_FINISH and the footer shows the result. In any other state only the
     * footer is redrawn and mLoadState is left as it is.
     */
    @Override
    public void finishLoadMore(boolean success, boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
        if (mLoadState == LoadMoreLayout.LoadState.LOADING) {
            mLoadState = LoadMoreLayout.LoadState.LOAD_FINISH;
            mLoadMoreView.onLoadFinish(WrapRecyclerView.this, success, isNoMoreData);
        } else {
            mLoadMoreView.onInitialized(WrapRecyclerView.this, mLoadState, isNoMoreData);
        }
    }

    @Override
    public void setEnableAutoLoadMore(boolean enable) {
        mEnableAutoLoadMore = enable;
    }

    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        if (mLoadMoreView != null) {
            mLoadMoreView.setNoMoreDataText(noMoreDataText);
        }
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public void setLoadMoreView(@NonNull LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    @Override
    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    @Override
    public void setNoPreData(boolean isNoPreData) {
        this.isNoPreData = isNoPreData;
        if (mLoadPreView != null) {
            mLoadPreView.onInitialized(WrapRecyclerView.this, mLoadPreState, isNoPreData);
        }
    }

    /**
     * Same as finishLoadMore for the header, except that outside LOADING the state is reset to
     * NONE before the header is redrawn.
     */
    @Override
    public void finishLoadPre(boolean success, boolean isNoPreData) {
        this.isNoPreData = isNoPreData;
        if (mLoadPreState == LoadPreLayout.LoadState.LOADING) {
            mLoadPreState = LoadPreLayout.LoadState.LOAD_FINISH;
            mLoadPreView.onLoadFinish(WrapRecyclerView.this, success, isNoPreData);
        } else {
            mLoadPreState = LoadPreLayout.LoadState.NONE;
            mLoadPreView.onInitialized(WrapRecyclerView.this, mLoadPreState, isNoPreData);
        }
    }

    @Override
    public void setEnableAutoLoadPre(boolean enable) {
    }

    /**
     * Registers or removes the top listener in the same way that setEnableLoadMore handles the
     * bottom one.
     */
    @Override
    public void setEnableLoadPre(boolean enable) {
        mEnableLoadPre = enable;
        if (!mEnableLoadPre && mPreadd) {
            if (mOnLoadPreScrollListener != null) {
                removeOnScrollListener(mOnLoadPreScrollListener);
                mPreadd = false;
            }
        }
        if (mEnableLoadPre && !mPreadd) {
            if (mOnLoadPreScrollListener != null) {
                mPreadd = true;
                addOnScrollListener(mOnLoadPreScrollListener);
            }
        }
    }

    @Override
    public boolean isEnableLoadPre() {
        return mEnableLoadPre;
    }

    @Override
    public void setNoPreDataText(String noMoreDataText) {
        if (mLoadPreView != null) {
            mLoadPreView.setNoPreDataText(noMoreDataText);
        }
    }

    @Override
    public void setPreLoadPreItem(int number) {
        preLoadPreItem = number;
    }

    @Override
    public void setOnLoadPreListener(OnLoadPreListener onLoadPreListener) {
        mOnLoadPreListener = onLoadPreListener;
    }

    @Override
    public void setLoadPreView(LoadPreView loadPreView) {
        mLoadPreView = loadPreView;
    }

    @Override
    public LoadPreView getLoadPreView() {
        return mLoadPreView;
    }

    @Override
    public void setLoadPreState(LoadPreLayout.LoadState state) {
        mLoadPreState = state;
    }

    @Override
    public LoadPreLayout.LoadState getLoadPreState() {
        return mLoadPreState;
    }

    /**
     * Creates each listener once and reuses it across later attaches. A listener is registered
     * only when its feature is enabled and it is not already registered.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOnScrollListener == null) {
            mOnScrollListener = new MyOnScrollListener();
        }
        if (mOnLoadPreScrollListener == null) {
            mOnLoadPreScrollListener = new OnLoadPreScrollListener();
        }
        if (mEnableLoadMore && !add) {
            add = true;
            addOnScrollListener(mOnScrollListener);
        }
        if (mEnableLoadPre && !mPreadd) {
            mPreadd = true;
            addOnScrollListener(mOnLoadPreScrollListener);
        }
    }

    /**
     * Track whether mOnScrollListener and mOnLoadPreScrollListener are currently registered.
     * OnLoadPreScrollListener also reads add to decide whether it should forward events to
     * mListener.
     */
    public boolean add = false;
    public boolean mPreadd = false;

    /**
     * Removes both listeners and clears the flags, so a later attach can register them again from
     * scratch.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOnScrollListener != null) {
            add = false;
            removeOnScrollListener(mOnScrollListener);
        }
        if (mOnLoadPreScrollListener != null) {
            mPreadd = false;
            removeOnScrollListener(mOnLoadPreScrollListener);
        }
    }

    /**
     * Keeps a reference to the layout manager for the visible-position lookups below.
     */
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mLayoutManager = layout;
        super.setLayoutManager(layout);
    }

    public boolean mUserClickLoad = false;

    @Override
    public boolean isUserClickLoad() {
        return mUserClickLoad;
    }

    /**
     * Footer tap handler that setAdapter installs. It starts the same load as the scroll trigger
     * but skips the scroll conditions. It returns early when the network is down, no more data is
     * expected, or a load is already running.
     */
    public OnClickListener mOnclickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.networkAvailable(getContext()) || isNoMoreData || mLoadState == LoadMoreLayout.LoadState.LOADING) {
                return;
            }
            // Set when a load starts from a tap and exposed through isUserClickLoad; the scroll
            // trigger never sets it.
            mUserClickLoad = true;
            mLoadState = LoadMoreLayout.LoadState.LOADING;
            mLoadMoreView.onLoading(WrapRecyclerView.this);
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(null);
            }
        }
    };

    //内部adapter数据变化时同步通知wrapAdapter
    public RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mAdapter == null) {
                return;
            }
            // Events are passed on only when the wrapper is a separate object from the inner
            // adapter. Range events pass on just positionStart, so each is reported to the wrapper
            // as a single-item event at that position.
            if (mWrapAdapter != mAdapter) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapAdapter != mAdapter) {
                mWrapAdapter.notifyItemRemoved(positionStart);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapAdapter != mAdapter) {
                mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapAdapter != mAdapter) {
                mWrapAdapter.notifyItemChanged(positionStart);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapAdapter != mAdapter) {
                mWrapAdapter.notifyItemChanged(positionStart, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapAdapter != mAdapter) {
                mWrapAdapter.notifyItemInserted(positionStart);
            }
        }
    };

    /**
     * Default Rainbow views are created only when none were set earlier, so custom views must be
     * set before this call. Both views are drawn in their current state before the wrapper is
     * built.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        //这里设置成wrapView 设置加载更多
        if (mLoadMoreView == null) {
            mLoadMoreView = new RainbowLoadMoreView(mContext);
        }
        if (mLoadPreView == null) {
            mLoadPreView = new RainbowLoadPreView(mContext);
        }
        mLoadMoreView.getView().setOnClickListener(mOnclickListener);
        mLoadMoreView.onInitialized(WrapRecyclerView.this, mLoadState, isNoMoreData);
        mLoadPreView.onInitialized(WrapRecyclerView.this, mLoadPreState, isNoPreData);
        // A WrapAdapter2 passed in is used as is and its inner adapter is unwrapped into mAdapter.
        // Any other adapter gets a new wrapper built around the current footer and header views.
        if (adapter instanceof WrapAdapter2) {
            mWrapAdapter = (WrapAdapter2) adapter;
            this.mAdapter = mWrapAdapter.getAdapter();
        } else {
            this.mAdapter = adapter;
            mWrapAdapter = new WrapAdapter2(getContext(), adapter, mLoadMoreView, mLoadPreView);
        }
        super.setAdapter(mWrapAdapter);
    }

    /**
     * Returns the inner adapter, not the WrapAdapter2 that RecyclerView actually holds;
     * getWrapAdpter2 returns that one.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }


    /**
     * Data changed.
     */
    public void notifyDataSetChanged() {
        // Notifies both the wrapper and the inner adapter.
        if (getAdapter() == null || mAdapter == null) {
            return;
        }
        mWrapAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Data changed.
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (getAdapter() == null || mAdapter == null) {
            return;
        }
        mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        // The inner adapter is told about positions 0 to getChildCount(), which is the number of
        // attached child views, not the range passed in.
        mAdapter.notifyItemRangeChanged(0, getChildCount());
    }

    /**
     * 返回wrapView的adapter,如果要刷新数据，可以调用wrapView的notifyDataSetChanged()
     */
    public WrapAdapter2 getWrapAdpter2() {
        return mWrapAdapter;
    }

    /**
     * Returns 0 when no layout manager is set and throws for layout managers other than the three
     * handled here.
     */
    public int getFirstVisibleItemPosition() {
        if (mLayoutManager == null) {
            return 0;
        }
        int firstPosition = 0;
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first to
        // get its own branch; both branches call the same method.
        if (mLayoutManager instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // For staggered grids the result is span 0's first visible position, not the smallest
            // across all spans.
            int length = ((StaggeredGridLayoutManager) mLayoutManager).getSpanCount();
            int[] lastPositions = new int[length];
            ((StaggeredGridLayoutManager) mLayoutManager).findFirstVisibleItemPositions(lastPositions);
            firstPosition = lastPositions[0];
        } else {
            throw new RuntimeException("不支持的layoutManager");
        }
        return firstPosition;
    }

    /**
     * @return 最后一个可见item的位置
     */
    public int getLastVisibleItemPosition() {
        // Uses the same dispatch as getFirstVisibleItemPosition, but for staggered grids takes the
        // largest last-visible position across all spans.
        if (mLayoutManager == null) {
            return 0;
        }
        //最后一个可见的itemPosition
        int lastCompletelyPosition = 0;
        if (mLayoutManager instanceof GridLayoutManager) {
            lastCompletelyPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastCompletelyPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int length = ((StaggeredGridLayoutManager) mLayoutManager).getSpanCount();
            int[] lastPositions = new int[length];
            ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(lastPositions);
            // With spans showing last positions [3, 7, 5], the last visible item is 7.
            lastCompletelyPosition = findMax(lastPositions);
        } else {
            throw new RuntimeException("不支持的layoutManager");
        }

        return lastCompletelyPosition;
    }

    /**
     * Needs an array with at least one element, because it reads index 0 before the loop.
     */
    public final int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Overwritten by both listeners from the layout manager's item count each time they check a
     * trigger.
     */
    public int mTotalItemCount;

    public int getTouchPointY() {
        return mFirstY;
    }

    public void setTouchPointY(int pointY) {
        this.mFirstY = pointY;
    }

    //触底自动加载
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        private MyOnScrollListener() {
        }

        /**
         * Runs on each state change except the start of a drag, that is on idle and settling. It
         * decides between starting a load and resetting the footer.
         */
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // mListener is forwarded from this listener, and from the pre-load listener only while
            // this one is not attached, so it receives each callback once.
            if (mListener != null) {
                mListener.onScrollStateChanged(recyclerView, newState);
            }
            if (!mEnableLoadMore) {
                return;
            }
            // Nothing is checked during a drag, and nothing is checked while a load is running or
            // when the last move was not down the list.
            if (mLayoutManager != null && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                if (mLoadState != LoadMoreLayout.LoadState.LOADING && isMoveDown) {
                    // Uses the layout manager's count, which includes any items the wrapper adds,
                    // not the inner adapter's count.
                    mTotalItemCount = mLayoutManager.getItemCount();
                    int lastItemPosition = getLastVisibleItemPosition();
                    // The load fires once the last visible position reaches the last preLoadItem
                    // items. For example, with 20 items and preLoadItem 5, position 14 or later
                    // triggers it. preLoadItem defaults to 0, so then only position 19 does. An
                    // empty list never triggers a load.
                    if (mEnableAutoLoadMore && mTotalItemCount > 0 && (lastItemPosition >= mTotalItemCount - 1 - preLoadItem) && !isNoMoreData) {
                        mLoadState = LoadMoreLayout.LoadState.LOADING;
                        mLoadMoreView.onLoading(WrapRecyclerView.this);
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore(null);
                        }
                    } else {
                        // Any check that does not start a load puts the state back to NONE and
                        // redraws the footer.
                        mLoadState = LoadMoreLayout.LoadState.NONE;
                        mLoadMoreView.onInitialized(WrapRecyclerView.this, mLoadState, isNoMoreData);
                    }
                    // The base OnScrollListener callback does nothing; it is called only on paths
                    // where the checks ran.
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (mListener != null) {
                mListener.onScrolled(recyclerView, dx, dy);
            }
            if (!mEnableLoadMore) {
                return;
            }
            // With mLastdy at 0, dy 12 sets isMoveDown true and dy -8 sets it false; dy equal to
            // mLastdy leaves the flag unchanged.
            if (dy - mLastdy > 0) {
                //上滑
                isMoveDown = true;
            } else if (dy - mLastdy < 0) {
                //下滑
                isMoveDown = false;
            }
            /**
             * 检测滑到底部
             */
            if (!recyclerView.canScrollVertically(1) && dy > 0) {//1 表示向下方向，不能滚动说明已到底部
                // Only redraws the footer in its current state when the list hits the bottom while
                // moving down; loading itself starts only on the scroll-state change.
                mLoadMoreView.onInitialized(WrapRecyclerView.this, mLoadState, isNoMoreData);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Top-side counterpart of MyOnScrollListener. It fires mOnLoadPreListener when the first
     * visible position comes within preLoadPreItem of the start while the list moves up.
     */
    public class OnLoadPreScrollListener extends RecyclerView.OnScrollListener {
        private OnLoadPreScrollListener() {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // When MyOnScrollListener is not registered, this listener forwards events to
            // mListener in its place.
            if (mListener != null && !add) {
                mListener.onScrollStateChanged(recyclerView, newState);
            }
            if (!mEnableLoadPre) {
                return;
            }
            if (mLayoutManager != null && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                // Needs !isMoveDown, the opposite direction from load-more, and no load-pre
                // already running.
                if (mLoadPreState != LoadPreLayout.LoadState.LOADING && !isMoveDown) {
                    mTotalItemCount = mLayoutManager.getItemCount();
                    int firstItemPosition = getFirstVisibleItemPosition();
                    // With preLoadPreItem 5, a first visible position of 3 triggers a load and 6
                    // does not. An empty list never triggers one.
                    if (mTotalItemCount > 0 && (firstItemPosition <= preLoadPreItem) && !isNoPreData) {
                        Log.e(TAG, "onScrollStateChanged:22" + firstItemPosition);
                        mLoadPreState = LoadPreLayout.LoadState.LOADING;
                        mLoadPreView.onLoading(WrapRecyclerView.this);
                        if (mOnLoadPreListener != null) {
                            mOnLoadPreListener.onLoadPre();
                        }
                    } else {
                        // Any check that does not start a load puts the state back to NONE and
                        // redraws the header.
                        mLoadPreState = LoadPreLayout.LoadState.NONE;
                        mLoadPreView.onInitialized(WrapRecyclerView.this, mLoadPreState, isNoPreData);
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (mListener != null && !add) {
                mListener.onScrolled(recyclerView, dx, dy);
            }
            if (!mEnableLoadPre) {
                return;
            }
            // Writes the same shared isMoveDown flag as the bottom listener. When both listeners
            // are registered, each scroll event updates it twice with the same result.
            if (dy - mLastdy > 0) {
                //上滑
                isMoveDown = true;
            } else if (dy - mLastdy < 0) {
                //下滑
                isMoveDown = false;
            }

            /**
             * 检测回到顶部
             */
            if (!recyclerView.canScrollVertically(-1) && dy < 0) {//-1 表示向上方向，不能滚动说明已到顶部
                // Only redraws the header when the list reaches the top while moving up; the load
                // is started by the state-change callback.
                mLoadPreView.onInitialized(WrapRecyclerView.this, mLoadPreState, isNoPreData);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
