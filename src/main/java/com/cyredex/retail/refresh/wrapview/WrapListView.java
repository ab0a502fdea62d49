/*
 * A ListView that shows a load-more footer and asks an OnLoadMoreListener for the next page when
 * the user scrolls near the end or taps the footer. It registers itself with the base class as the
 * scroll listener and forwards each event to any listener set from outside. Each trigger moves
 * mLoadState to LOADING, which blocks further triggers until finishLoadMore reports the result. A
 * footer view must exist, from setLoadMoreView or the default made in setAdapter, before the list
 * is attached with load-more enabled or before setEnableLoadMore(true) is called.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.cyredex.retail.refresh.RainbowLoadMoreView;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.listener.LoadMoreView;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.utils.NetworkUtils;

public class WrapListView extends ListView implements AbsListView.OnScrollListener, LoadMoreLayout {


    public LoadMoreView mLoadMoreView;
    public LoadState mLoadState = LoadState.NONE;
    public OnScrollListener mOnScrollListener;
    public OnLoadMoreListener mOnLoadMoreListener;
    public Context mContext;
    public boolean isMoveDown = false;//上下滑的标记
    /**
     * Starts true, so nothing loads until finishLoadMore or setNoMoreData passes false.
     */
    public boolean mNoMoreData = true;
    public int mLastVisiblePosition;
    public int lastVisibleItemPosition;
    public int mTotalCount;
    /**
     * How many items before the end loading should start; 0 means the last item.
     */
    public int preLoadItem = 0;
    public boolean mEnableLoadMore = false;

    public WrapListView(Context context) {
        this(context, null);
    }

    public WrapListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Goes to super because the override below only stores outside listeners; without this,
        // onScroll and onScrollStateChanged would never run.
        super.setOnScrollListener(this);
        mContext = context;
    }

    /**
     * Records whether the footer is in the list, so attaching to the window or enabling load-more
     * twice never adds it twice.
     */
    public boolean add = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnableLoadMore && !add) {
            addFooterView(mLoadMoreView.getLayout(), null, false);
            mLoadMoreView.onInitialized(this, mLoadState, mNoMoreData);
            add = true;
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.mOnScrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }

        // Runs when scrolling stops or follows a touch, not during a fling. Example: 20 items,
        // preLoadItem 0 gives threshold 19; first 15 plus 5 visible gives 20, which is at least
        // 19, so loading starts if the list was moving down.
        if (mEnableLoadMore
                && scrollState != OnScrollListener.SCROLL_STATE_FLING
                && mLastVisiblePosition >= mTotalCount - preLoadItem - 1
                && mLoadState != LoadState.LOADING
                && !mNoMoreData && isMoveDown) {
            mLoadState = LoadState.LOADING;
            mLoadMoreView.onLoading(WrapListView.this);
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(null);
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastVisiblePosition = firstVisibleItem + visibleItemCount;
        mTotalCount = totalItemCount;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        int lastItem = firstVisibleItem + visibleItemCount;
        if (mLoadMoreView == null) {
            return;
        }
        // An exact match, so this fires at one scroll position only. With 20 items and preLoadItem
        // 2, lastItem must be 17. The size check keeps it from firing when every row fits on
        // screen.
        if (lastItem == totalItemCount - preLoadItem - 1
                && visibleItemCount < totalItemCount
                && isMoveDown
                && mEnableLoadMore
                && !mNoMoreData
                && mLoadState != LoadState.LOADING) {
            mLoadState = LoadState.LOADING;
            mLoadMoreView.onLoading(WrapListView.this);
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(null);
            }
        }
        // Set after the check above, so that check uses the direction from the previous callback.
        // An unchanged first item counts as moving down.
        if (firstVisibleItem >= lastVisibleItemPosition) {
            isMoveDown = true;
        } else {
            isMoveDown = false;
        }
        lastVisibleItemPosition = firstVisibleItem;
    }

    @Override
    public void finishLoadMore(boolean success, boolean noMoreData) {
        this.mNoMoreData = noMoreData;
        if (mLoadState == LoadState.LOADING) {
            mLoadState = LoadState.LOAD_FINISH;
            mLoadMoreView.onLoadFinish(this, success, noMoreData);
        } else {
            mLoadMoreView.onInitialized(this, mLoadState, noMoreData);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (mLoadMoreView == null) {
            mLoadMoreView = new RainbowLoadMoreView(mContext);
        }
        mLoadMoreView.onInitialized(WrapListView.this, mLoadState, mNoMoreData);
        mLoadMoreView.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.networkAvailable(getContext()) && mNoMoreData == false && mLoadState != LoadState.LOADING) {
                    // Nothing in this class sets this back to false.
                    mUserClickLoad = true;
                    mLoadState = LoadState.LOADING;
                    mLoadMoreView.onLoading(WrapListView.this);
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore(null);
                    }
                }
            }
        });
    }

    @Override
    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public boolean mUserClickLoad = false;

    @Override
    public boolean isUserClickLoad() {
        return mUserClickLoad;
    }

    @Override
    public void setNoMoreDataText(@NonNull String noMoreDataText) {
        mLoadMoreView.setNoMoreDataText(noMoreDataText);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mLoadMoreView.onInitialized(WrapListView.this, mLoadState, mNoMoreData);
    }

    @Override
    public void setPreLoadItem(int preLoadItem) {
        this.preLoadItem = preLoadItem;
    }

    @Override
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
        if (!enableLoadMore && add) {
            // The scroll listener stays registered so outside listeners still get events; both
            // automatic triggers check mEnableLoadMore and stay off until it is enabled again.
            super.setOnScrollListener(this);
            removeFooterView(mLoadMoreView.getLayout());
            add = false;
        } else if (enableLoadMore && !add) {
            super.setOnScrollListener(this);
            addFooterView(mLoadMoreView.getLayout(), null, false);
            mLoadMoreView.onInitialized(WrapListView.this, mLoadState, mNoMoreData);
            add = true;
        }
    }

    @Override
    public void setEnableAutoLoadMore(boolean enableAutoLoadMore) {//ListView暂不能自动加载
    }


    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }


    @Override
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    @Override
    public void setState(LoadState state) {
        mLoadState = state;
    }

    @Override
    public LoadState getState() {
        return mLoadState;
    }


    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }


}
