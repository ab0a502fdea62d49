package com.cyredex.retail.refreshlayout.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.layout.constant.SpinnerStyle;
import com.cyredex.retail.refreshlayout.layout.listener.OnStateChangedListener;

/**
 * A part of the refresh layout (header) that follows the drag and the refresh state.
 */
public interface RefreshInternal extends OnStateChangedListener {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /**
     * Under SmartRefreshLayout, kernel is a HeaderWrapper whose getRefreshLayout returns the outer
     * layout.
     */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * refreshLayout is the outer SmartRefreshLayout, never the library layout it holds.
     */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * @return the delay in ms before the header springs back
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
