/*
 * Callback fired when the layout asks for more content to load.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout layout);
}
