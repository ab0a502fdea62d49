/*
 * Refresh callbacks for a normal refresh, for a refresh attempted without a network, and for
 * movement while refreshing is forbidden. None of the three methods has a default body.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * 刷新的回调
     *
     * @param refreshlayout 刷新的layout
     */
    void onRefresh(@NonNull RefreshLayout refreshlayout);

    /**
     * 无网络时刷新的回调
     */
    void onRefreshNoNetWork(@NonNull RefreshLayout refreshlayout);

    /**
     * 禁止刷新时移动的回调
     */
    void onMoveForbidRefresh(@NonNull RefreshLayout refreshlayout, int offset, float percent);
}
