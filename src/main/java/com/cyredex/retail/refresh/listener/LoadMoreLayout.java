/*
 * Contract for a load-more controller that tracks a LoadState, holds a swappable LoadMoreView,
 * reports load requests to an OnLoadMoreListener and can start a load a set number of items early.
 */
package com.cyredex.retail.refresh.listener;

import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;

public interface LoadMoreLayout {
    /**
     * 加载更多的状态
     */
    enum LoadState {
        NONE,
        LOADING,
        LOAD_FINISH,
        NO_MORE_DATA;
    }

    void setState(LoadState loadState);

    LoadState getState();

    void setEnableLoadMore(boolean enable);

    boolean isEnableLoadMore();

    /**
     * Combines the result and the no-more-data flag in one call.
     */
    void finishLoadMore(boolean success, boolean noMoreData);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setPreLoadItem(int preItem);

    LoadMoreView getLoadMoreView();

    void setLoadMoreView(LoadMoreView loadMore);

    void setNoMoreData(boolean noMoreData);

    void setNoMoreDataText(String noMoreDataText);

    void setEnableAutoLoadMore(boolean enable);

    boolean isUserClickLoad();
}
