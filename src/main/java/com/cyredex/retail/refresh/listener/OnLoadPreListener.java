/*
 * Callback invoked when the previous page should be loaded.
 */
package com.cyredex.retail.refresh.listener;

public interface OnLoadPreListener {
    void onLoadPre();
}
