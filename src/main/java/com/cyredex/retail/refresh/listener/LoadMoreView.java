/*
 * Contract for the view shown at the bottom while more items load. It is inflated into a footer
 * container, then receives callbacks from its LoadMoreLayout for the initial state, the start of a
 * load and its finish, with the no-more-data flag passed along each time.
 */
package com.cyredex.retail.refresh.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 加载更多的布局
 */

public interface LoadMoreView {
    void initView(LayoutInflater inflater, ViewGroup footer);

    void setBackGroundColor(@ColorInt int colorId);

    void setBackGroundResource(@DrawableRes int backGroundId);

    /**
     * Lets the view sync with the layout's current state and no-more-data flag.
     */
    void onInitialized(@NonNull LoadMoreLayout library, LoadMoreLayout.LoadState state, boolean noMoreData);

    void onLoading(@NonNull LoadMoreLayout library);

    /**
     * Receives both the outcome and whether the source ran out.
     */
    void onLoadFinish(@NonNull LoadMoreLayout library, boolean success, boolean noMoreData);

    void setItemViewVisible(int visibility);

    ViewGroup getLayout(); // 加载更多的布局

    boolean isEnableLoadMore();

    void setNoMoreDataText(String noMoreDataText);

    @NonNull
    View getView();
}
