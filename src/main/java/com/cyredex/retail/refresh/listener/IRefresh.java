/*
 * Single interface over a RefreshLayout that bundles refresh and load-more setup, enabling,
 * finishing and drag tuning, and inherits the header extras from IHeaderRefreshExtra. Load more
 * can be set up from either a RefreshLayout or a LoadMoreLayout, through two overloads of
 * initLoadMore.
 */
package com.cyredex.retail.refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.layout.api.RefreshFooter;
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;

public interface IRefresh extends IHeaderRefreshExtra {

    void initRefresh(Context context, @NonNull RefreshLayout refreshLayout);

    void setRefreshHeader(RefreshHeader header);

    void finishRefresh(boolean success);

    boolean isEnableRefresh();

    void setEnableRefresh(boolean enable);


    void initLoadMore(Context context, @NonNull RefreshLayout refreshLayout);

    /**
     * Overload that takes a LoadMoreLayout in place of a RefreshLayout.
     */
    void initLoadMore(Context context, LoadMoreLayout loadMoreLayout);

    void setRefreshFooter(RefreshFooter footer);

    /**
     * Takes both the outcome and whether the data source is exhausted in one call.
     */
    void finishLoadMore(boolean success, boolean noMoreData);

    boolean isEnableLoadMore();

    void setEnableLoadMore(boolean enable);

    void setResistance(float resistance);

    void setEnableOverScrollDrag(boolean overDrag);

    boolean autoRefresh();

    void setHeaderMaxDragRate(float rate);

    void setFooterMaxDragRate(float rate);

    void setHeaderTriggerRate(float rate);

    void setFooterTriggerRate(float rate);

    void setHeaderInsetStart(float height);

    void setHeaderHeight(float height);

    void setFooterHeight(float height);

    void setNoMoreData(boolean noMoreData);
}
