/*
 * Single listener type combining the refresh and load-more callbacks.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
