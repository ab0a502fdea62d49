package com.cyredex.retail.refreshlayout.layout.api;

/**
 * The footer shown below the content while loading more; footers are the refresh-layout kernel's
 * own, so this is its RefreshFooter.
 */
public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
