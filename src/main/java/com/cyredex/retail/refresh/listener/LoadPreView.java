/*
 * Contract for the view shown while the previous page loads, inflated into a container and told by
 * its LoadPreLayout about the initial state, the start of a load and its finish.
 */
package com.cyredex.retail.refresh.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public interface LoadPreView {
    void initView(LayoutInflater inflater, ViewGroup footer);

    void setBackGroundColor(@ColorInt int colorId);

    void setBackGroundResource(@DrawableRes int backGroundId);

    void onInitialized(@NonNull LoadPreLayout library, LoadPreLayout.LoadState state, boolean noPreData);

    void onLoading(@NonNull LoadPreLayout library);

    /**
     * The noPreData flag lets the view show an end-of-data state in place of a result.
     */
    void onLoadFinish(@NonNull LoadPreLayout library, boolean success, boolean noPreData);

    void setItemViewVisible(int visibility);

    ViewGroup getLayout(); // 加载上一页的布局

    boolean isEnableLoadPre();

    void setNoPreDataText(String noMoreDataText);

    @NonNull
    View getView();
}
