package com.cyredex.retail.refreshlayout.layout.api;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and load-more layout.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    /**
     * Height of the header in dp.
     */
    RefreshLayout setHeaderHeight(float dp);

    /**
     * Height of the footer in dp.
     */
    RefreshLayout setFooterHeight(float dp);

    RefreshLayout setHeaderInsetStart(float dp);

    /**
     * Drag resistance: the content moves rate times the finger's distance.
     */
    RefreshLayout setDragRate(float rate);

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setFooterMaxDragRate(float rate);

    RefreshLayout setHeaderTriggerRate(float rate);

    RefreshLayout setFooterTriggerRate(float rate);

    RefreshLayout setReboundDuration(int duration);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /**
     * The listener receives this layout. Null removes the listener.
     */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * success is handed on to the header's onFinish. The no-more-data flag is left unchanged.
     */
    RefreshLayout finishRefresh(int delayed, boolean success);

    /**
     * Unlike finishRefresh, this also sets the no-more-data flag.
     */
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    RefreshLayout setNoMoreData(boolean noMoreData);

    /**
     * This reports the flag last set by setEnableLoadMore.
     */
    boolean isEnableLoadMore();

    /**
     * The returned state carries the same name as the kernel's state.
     */
    @NonNull
    RefreshState getState();

    /**
     * Pulls the header down by itself and starts a refresh.
     *
     * @param delayed  ms before it starts
     * @param duration ms of the pull animation
     * @param dragRate pull height as a multiple of the header height
     */
    boolean autoRefresh(int delayed, int duration, float dragRate);
}
