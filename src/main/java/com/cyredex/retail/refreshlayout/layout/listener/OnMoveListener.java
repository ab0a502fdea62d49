/*
 * Drag progress callback; RainbowHeader passes its trigger-adjusted fraction here.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

public interface OnMoveListener {
    /**
     * 正在移动
     */
    void onMoving(boolean isDragging, float fraction, int offset, int dragHeight, int extendHeight);
}
