/*
 * Counterpart of the load-more contract for loading the previous page: it tracks its own
 * LoadState, holds a LoadPreView, notifies an OnLoadPreListener and can trigger early.
 */
package com.cyredex.retail.refresh.listener;

public interface LoadPreLayout {
    /**
     * 加载上一页的状态
     */
    enum LoadState {
        NONE,//数据初始化，下拉未加载任何数据
        LOADING, //正在加载数据
        LOAD_FINISH, // 已经加载完数据
        NO_PRE_DATA; // 没有数据（数据加载完成）
    }


    void setLoadPreState(LoadState loadState);

    LoadState getLoadPreState();

    void setEnableLoadPre(boolean enable);

    boolean isEnableLoadPre();

    /**
     * The second flag marks that no earlier data remains.
     */
    void finishLoadPre(boolean success, boolean noMoreData);

    void setOnLoadPreListener(OnLoadPreListener listener);

    LoadPreView getLoadPreView();

    void setLoadPreView(LoadPreView loadMore);

    void setPreLoadPreItem(int preItem);

    void setNoPreData(boolean noMoreData);

    void setNoPreDataText(String noMoreDataText);

    void setEnableAutoLoadPre(boolean enable);
}
