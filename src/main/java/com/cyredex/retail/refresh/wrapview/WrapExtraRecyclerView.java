/*
 * Extends RecyclerView so that any adapter set on it is shown through a WrapExtraAdapter carrying
 * a LoadMoreView, and drives loading more data. A scroll listener, added in onAttachedToWindow or
 * setEnableLoadMore, checks whether the last visible row is near the end each time the scroll
 * state changes to something other than dragging. If so, it sets LOADING, tells the LoadMoreView
 * and calls the OnLoadMoreListener; a click on the LoadMoreView's view does the same when the
 * network is available. Callers report the outcome through finishLoadMore, which turns LOADING
 * into LOAD_FINISH. getAdapter returns the inner adapter, while RecyclerView itself holds the
 * WrapExtraAdapter.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyredex.retail.refresh.RainbowLoadMoreView;
import com.cyredex.retail.refresh.listener.IFooter;
import com.cyredex.retail.refresh.listener.IHeader;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.listener.LoadMoreView;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.utils.NetworkUtils;

public class WrapExtraRecyclerView extends RecyclerView implements LoadMoreLayout, IFooter, IHeader {
    public boolean mEnableLoadMore = false;
    /**
     * Row count of the layout manager, so it includes headers, footers and the load-more row; it
     * is refreshed on each non-drag scroll state change.
     */
    public int mTotalItemCount;
    /**
     * Baseline for the direction test in onScrolled.
     */
    public int mLastdy;
    /**
     * Optional extra listener that MyOnScrollListener calls first on every event, even while
     * load-more is off.
     */
    public RecyclerView.OnScrollListener mListener;
    /**
     * Set by onScrolled; when the last scroll moved up, onScrollStateChanged starts no load.
     */
    public boolean isMoveDown=true;
    public WrapExtraAdapter mWrapExtraAdapter;
    public RecyclerView.Adapter mAdapter;
    public static final String TAG = "WrapRecyclerView";
    public OnLoadMoreListener mOnLoadMoreListener;
    public RecyclerView.LayoutManager mLayoutManager;
    public LoadState mLoadState;
    public  LoadMoreView mLoadMoreView;
    public RecyclerView.OnScrollListener mOnScrollListener;
    public boolean mEnableAutoLoadMore = true;//是否自动加载在到底部时
    public boolean isNoMoreData = true;//是否没有更多的数据
    /**
     * Rows before the end at which an automatic load starts; 0 means only once the last row shows.
     */
    public int preLoadItem;
    public Context mContext;
    public boolean add = false;//此时是否加了loadMore滚动监听
    /**
     * Becomes true on a click that starts a load and is read through isUserClickLoad.
     */
    public boolean mUserClickLoad = false;
    public OnClickListener mOnclickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network the click is ignored and the state stays as it is.
            if (!NetworkUtils.networkAvailable(getContext())){
                return;
            }
            // A load starts only while more data is expected and none is running, so repeated
            // clicks during a load do nothing.
            if (!isNoMoreData && mLoadState != LoadState.LOADING) {
                //记录用户手动点击过加载
                mUserClickLoad = true;
                mLoadState = LoadState.LOADING;
                mLoadMoreView.onLoading(WrapExtraRecyclerView.this);
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore(null);
                }
            }
        }
    };
    public RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mAdapter == null) {
                return;
            }
            if (mWrapExtraAdapter != mAdapter) {
                mWrapExtraAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapExtraAdapter != mAdapter) {
                mWrapExtraAdapter.notifyItemRemoved(positionStart);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapExtraAdapter != mAdapter) {
                mWrapExtraAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapExtraAdapter != mAdapter) {
                mWrapExtraAdapter.notifyItemChanged(positionStart);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapExtraAdapter != mAdapter) {
                mWrapExtraAdapter.notifyItemChanged(positionStart, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            if (mWrapExtraAdapter != mAdapter) {
                mWrapExtraAdapter.notifyItemInserted(positionStart);
            }
        }
    };
    public WrapExtraRecyclerView(Context context) {
        this(context, null);
    }
    public WrapExtraRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WrapExtraRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        mLoadState = LoadState.NONE;
    }
    @Override
    public void setPreLoadItem(int item){
        this.preLoadItem=item;
    }

    @Override
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
        // Redraws the load-more view with the current state so it reflects the new flag at once.
        if (mLoadMoreView!=null) {
            mLoadMoreView.onInitialized(this, mLoadState, isNoMoreData);
        }
    }

    @Override
    public void setState(LoadState loadState) {
        this.mLoadState = loadState;
    }

    @Override
    public LoadState getState() {
        return mLoadState;
    }
    @Override
    public void setEnableLoadMore(boolean enabled) {
        this.mEnableLoadMore = enabled;
        // The add flag keeps the scroll listener from being added twice or removed when absent.
        // Before the view is attached, mOnScrollListener is still null, so nothing is added and
        // onAttachedToWindow adds it later.
        if (!enabled && add){
            if (mOnScrollListener != null) {
                this.removeOnScrollListener(mOnScrollListener);
                add = false;
            }
        }
        if (mEnableLoadMore && !add){
            if (mOnScrollListener != null) {
                add = true;
                this.addOnScrollListener(mOnScrollListener);
            }
        }
    }
    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }
    @Override
    public void finishLoadMore(boolean success, boolean isNoMoreData) {
        this.isNoMoreData=isNoMoreData;
        // Only a running load moves to LOAD_FINISH; otherwise the view is just redrawn for the
        // current state. mLoadMoreView must already exist, through setLoadMoreView or setAdapter.
        if (mLoadState == LoadState.LOADING) {
            mLoadState = LoadState.LOAD_FINISH;
            mLoadMoreView.onLoadFinish(this, success, isNoMoreData);
        } else {
            mLoadMoreView.onInitialized(this, mLoadState, isNoMoreData);
        }
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        this.mEnableAutoLoadMore = enabled;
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
        // Call this before setAdapter for a new wrapper to be built with this view.
        this.mLoadMoreView = loadMoreView;
    }
    @Override
    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    @Override
    public boolean isUserClickLoad() {
        return mUserClickLoad;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is made on each attach; it is added only if load-more is enabled and none
        // was added yet.
        mOnScrollListener = new MyOnScrollListener();
        if (mEnableLoadMore && !add){
            add = true;
            this.addOnScrollListener(mOnScrollListener);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        this.mLayoutManager = layout;
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The view is made before the wrapper so that a plain adapter gets a WrapExtraAdapter
        // using it; the click listener is attached in both branches.
        if (mLoadMoreView == null) {
            mLoadMoreView = new RainbowLoadMoreView(mContext);
        }
        mLoadMoreView.getView().setOnClickListener(mOnclickListener);
        mLoadMoreView.onInitialized(this, mLoadState, isNoMoreData);
        // A WrapExtraAdapter passed in is installed as is, and its inner adapter becomes mAdapter.
        if (adapter instanceof WrapExtraAdapter) {
            this.mWrapExtraAdapter = (WrapExtraAdapter) adapter;
            mAdapter=mWrapExtraAdapter.getAdapter();
        } else {
            this.mAdapter = adapter;
            this.mWrapExtraAdapter = new WrapExtraAdapter(getContext(),adapter,mLoadMoreView);
        }
        super.setAdapter(mWrapExtraAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        // getAdapter returns mAdapter, so both checks test the same field; the wrapper is notified
        // before the inner adapter.
        if (getAdapter()==null||mAdapter == null)return;
        mWrapExtraAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (getAdapter()==null||mAdapter == null){
            return;
        }
        mWrapExtraAdapter.notifyItemRangeChanged(positionStart,itemCount);
        // The inner adapter is told from position 0 over as many positions as this view has
        // children, not over the given range.
        mAdapter.notifyItemRangeChanged(0,this.getChildCount());
    }

    public WrapExtraAdapter getWrapAdpter() {
        return mWrapExtraAdapter;
    }

    //滚动到底部时根据状态触发加载更多
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        private MyOnScrollListener() {}

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
            // The extra listener hears every state change before the load-more checks can return
            // early.
            if (mListener != null) {
                mListener.onScrollStateChanged(recyclerView, newState);
            }
            // Nothing is checked while a finger drags, during a load, or after a scroll that moved
            // up; idle and settling states go on.
            if (!mEnableLoadMore || mLayoutManager == null || newState == RecyclerView.SCROLL_STATE_DRAGGING || mLoadState == LoadState.LOADING ||!isMoveDown) {
                return;
            }
            mTotalItemCount = mLayoutManager.getItemCount();
            int lastVisibleItemPosition = getLastVisibleItemPosition();
            // A load starts when the last visible position is within preLoadItem rows of the end.
            // For example, with a total of 20 and preLoadItem 3, it starts at position 16.
            if (mEnableAutoLoadMore && mTotalItemCount>0 && lastVisibleItemPosition >= mTotalItemCount-1-preLoadItem && !isNoMoreData ) {
                mLoadState = LoadState.LOADING;
                mLoadMoreView.onLoading(WrapExtraRecyclerView.this);
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore(null);
                }
            }else {
                // Any other outcome, including auto load being off or no more data, resets the
                // state to NONE and redraws the view.
                mLoadState = LoadState.NONE;
                mLoadMoreView.onInitialized(WrapExtraRecyclerView.this, mLoadState, isNoMoreData);
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mListener!=null){
                mListener.onScrolled(recyclerView,dx,dy);
            }
            if (!mEnableLoadMore) {
                return;
            }
            // With mLastdy at its default 0, a positive dy marks a downward scroll and a negative
            // one an upward scroll; a dy of 0 keeps the last direction.
            if (dy-mLastdy>0){
                isMoveDown=true;
            }else if (dy-mLastdy<0){
                isMoveDown=false;
            }
            // Reaching the bottom while moving down redraws the load-more view without changing
            // the state.
            if (!recyclerView.canScrollVertically(1)&&dy>0){
                mLoadMoreView.onInitialized(WrapExtraRecyclerView.this,mLoadState, isNoMoreData);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    //获取最后一个可见条目的位置
    private int getLastVisibleItemPosition() {
        // With no layout manager, 0 is reported.
        if (mLayoutManager == null) {
            return 0;
        }
        int lastVisibleItemPosition ;
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
            lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
            lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager layoutManager= (StaggeredGridLayoutManager) mLayoutManager;
            // A staggered grid reports one last visible position per span; the largest of them is
            // the last visible row.
            int[] lastpositions=new int[layoutManager.getSpanCount()];
            layoutManager.findLastVisibleItemPositions(lastpositions);
            lastVisibleItemPosition=findMax(lastpositions);
        }else {
            // Any other layout manager type throws, so load-more needs a linear, grid or staggered
            // grid layout manager.
            throw new RuntimeException("不支持的layoutManager");
        }
        return lastVisibleItemPosition;
    }
    public final int findMax(int[] lastPositions) {
        // Needs at least one element; for example, {7, 9, 8} gives 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    @Override
    public void addFooter(View view) {
        // setAdapter must have run first, since mWrapExtraAdapter is created or taken there.
        mWrapExtraAdapter.addFooter(view);
    }
    @Override
    public void addHeader(View view) {
        // Like addFooter, this needs setAdapter to have run first.
        mWrapExtraAdapter.addHeader(view);
    }
}
