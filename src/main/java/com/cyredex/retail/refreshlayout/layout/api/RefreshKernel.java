package com.cyredex.retail.refreshlayout.layout.api;

/**
 * Handed to a header when the layout takes it on.
 */
public interface RefreshKernel {
    /**
     * This gives the header the outer layout, so it can call back into it.
     */
    RefreshLayout getRefreshLayout();
}
