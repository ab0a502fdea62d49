/*
 * Callback telling whether refresh and load-more should be enabled.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
