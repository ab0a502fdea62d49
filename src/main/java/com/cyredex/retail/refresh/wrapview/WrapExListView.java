/*
 * An ExpandableListView that loads more data when the user scrolls down near the end or taps the
 * load-more footer. It installs itself as its own scroll listener, keeps any listener the caller
 * sets and forwards every scroll event to it. A load moves mLoadState to LOADING, tells the
 * LoadMoreView and calls OnLoadMoreListener, and the caller ends it with finishLoadMore.
 * mNoMoreData starts true and mEnableLoadMore starts false, so nothing loads until the caller
 * enables loading and reports more data.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.cyredex.retail.refresh.RainbowLoadMoreView;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.listener.LoadMoreView;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.utils.NetworkUtils;

/**
 * Class Note: 实现自动加载更多功能
 */
public class WrapExListView extends ExpandableListView implements AbsListView.OnScrollListener,
        LoadMoreLayout {
    /**
     * 最后一个可见 item 之后的位置
     */
    public int mLastVisiblePosition;

    /**
     * item 总数
     */
    public int mTotalCount;

    /**
     * Holds the first visible position from the previous onScroll call, compared with the current
     * one to tell the scroll direction.
     */
    public int lastVisibleItemPosition;

    /**
     * 刷新状态
     * 无刷新、正在加载、加载完毕
     */
    public LoadState mLoadState = LoadState.NONE;

    public LoadMoreView mLoadMoreView;
    public OnLoadMoreListener mOnLoadMoreListener;
    public OnScrollListener mOnScrollListener;

    public boolean isMoveDown = false;
    /**
     * Starts true, so no load is triggered until setNoMoreData(false) or finishLoadMore(...,
     * false) is called.
     */
    public boolean mNoMoreData = true;
    /**
     * Number of rows before the end at which loading starts early; 0 waits until the very end.
     */
    public int preLoadItem = 0;
    public boolean mEnableLoadMore = false;
    public Context mContext;

    /**
     * 是否已经添加了加载条
     */
    public boolean add = false;

    /**
     * 用户是否点击请求数据
     */
    public boolean mUserClickLoad = false;


    public WrapExListView(Context context) {
        this(context, null);
    }

    public WrapExListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super call is needed because this class's own setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
        mContext = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 若开启加载更多功能，则添加底部条目，并且不让它成为选定的状态
        if (mEnableLoadMore && !add) {
            // The footer is added as non-selectable; the add flag keeps it from being added twice
            // when the view is attached again. mLoadMoreView must already be set, as setAdapter
            // does.
            addFooterView(mLoadMoreView.getLayout(), null, false);
            mLoadMoreView.onInitialized(this, mLoadState, mNoMoreData);
            add = true;
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Overridden so a caller's listener is forwarded to instead of replacing this view's own
        // load detection.
        mOnScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }

        if (!mEnableLoadMore) {
            return;
        }

        // 非惯性滑动时，并且最后可见位置已到达预加载位置才加载
        if (scrollState != OnScrollListener.SCROLL_STATE_FLING
                && mLastVisiblePosition >= mTotalCount - 1 - preLoadItem
                && mLoadState != LoadState.LOADING
                && !mNoMoreData
                && isMoveDown) {
            // For example, with 20 rows and preLoadItem 2, loading starts once the position after
            // the last visible row reaches 17 while not flinging and scrolling down.
            mLoadState = LoadState.LOADING;
            mLoadMoreView.onLoading(this);
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(null);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible row; totalItemCount from the list includes the footer row once
        // added.
        mLastVisiblePosition = firstVisibleItem + visibleItemCount;
        mTotalCount = totalItemCount;

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int lastItem = firstVisibleItem + visibleItemCount;
        if (mLoadMoreView == null) {
            return;
        }

        //向下浏览，最后可见位置到达预加载位置，且还没有在加载数据
        if (lastItem == totalItemCount - 1 - preLoadItem
                && visibleItemCount < totalItemCount
                && isMoveDown
                && mEnableLoadMore
                && !mNoMoreData
                && mLoadState != LoadState.LOADING) {
            // This path fires only on exact equality, e.g. 20 rows and preLoadItem 0 need lastItem
            // 19; the LOADING guard stops it and onScrollStateChanged from starting two loads.
            mLoadState = LoadState.LOADING;
            mLoadMoreView.onLoading(this);

            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(null);
            }
        }

        // Direction is updated after the check, so the check uses the direction from the previous
        // call; an unchanged first row counts as moving down.
        if (firstVisibleItem >= lastVisibleItemPosition) {
            isMoveDown = true;
        } else {
            isMoveDown = false;
        }
        lastVisibleItemPosition = firstVisibleItem;
    }

    @Override
    public void finishLoadMore(boolean isSuc, boolean noMoreData) {
        // The flag is stored even when no load is running, so a later scroll obeys it.
        mNoMoreData = noMoreData;
        if (mLoadState == LoadState.LOADING) {
            // Only a load in progress moves to LOAD_FINISH; otherwise the view is reset to the
            // current state and flag.
            mLoadState = LoadState.LOAD_FINISH;
            mLoadMoreView.onLoadFinish(this, isSuc, noMoreData);
        } else {
            mLoadMoreView.onInitialized(this, mLoadState, noMoreData);
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (mLoadMoreView == null) {
            // A default view is made here if none was set, so the footer exists before
            // onAttachedToWindow adds it.
            mLoadMoreView = new RainbowLoadMoreView(mContext);
        }
        mLoadMoreView.onInitialized(this, mLoadState, mNoMoreData);
        // Tapping the footer starts a load by hand, but only when NetworkUtils reports a
        // connection, more data is expected and no load is running.
        mLoadMoreView.getView().setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.networkAvailable(getContext())) {
                            if (mNoMoreData || mLoadState == LoadState.LOADING) {
                                return;
                            }

                            // Recorded so that isUserClickLoad can tell the caller this load came
                            // from a tap.
                            mUserClickLoad = true;
                            mLoadState = LoadState.LOADING;
                            mLoadMoreView.onLoading(WrapExListView.this);
                            if (mOnLoadMoreListener != null) {
                                mOnLoadMoreListener.onLoadMore(null);
                            }
                        }
                    }
                }
        );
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
    public void setNoMoreDataText(@NonNull String text) {
        mLoadMoreView.setNoMoreDataText(text);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mLoadMoreView.onInitialized(this, mLoadState, noMoreData);
    }

    @Override
    public void setPreLoadItem(int count) {
        preLoadItem = count;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;

        if (!enable && add) {
            //保留滑动监听，以便继续转发给外部监听器；加载更多检测由 mEnableLoadMore 控制
            super.setOnScrollListener(this);
            // Removing the footer with add reset lets a later enable add it back once.
            removeFooterView(mLoadMoreView.getLayout());
            add = false;
        } else if (enable && !add) {
            //开启监听滑动事件
            super.setOnScrollListener(this);
            addFooterView(mLoadMoreView.getLayout(), null, false);
            mLoadMoreView.onInitialized(this, mLoadState, mNoMoreData);
            add = true;
        }
    }

    @Override
    public void setEnableAutoLoadMore(boolean enable) {
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        // Setting this before setAdapter means it is used instead of the default view.
        mLoadMoreView = loadMoreView;
    }

    @Override
    public void setState(LoadState state) {
        // Changes the state used by the load checks without updating the load-more view.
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
