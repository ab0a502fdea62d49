/*
 * Refresh completion callback; RainbowHeader invokes it from its onFinish.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

public interface OnRefreshFinishListener {
    /**
     * 刷新完毕
     */
    void onFinishRefresh(boolean isFinish);
}
