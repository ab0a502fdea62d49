package com.cyredex.retail.refreshlayout.layout.api;

/**
 * The header shown above the content while pulling down.
 */
public interface RefreshHeader extends RefreshInternal {
}
