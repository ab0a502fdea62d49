/*
 * Draws the footer of a paged list that loads more items, built from the refresh_view_load_more
 * layout. The view inflates into itself, keeps its text and spinner children, and starts hidden. A
 * LoadMoreLayout drives it through onInitialized, onLoading and onLoadFinish. Each of these calls
 * makes the inflated view visible and sets the label and spinner for that state. onInitialized
 * also stores the layout, and isEnableLoadMore reads it, so that method returns false until
 * onInitialized has run. The public text fields can be reassigned, which changes the messages
 * shown by later state calls.
 */
package com.cyredex.retail.refresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.listener.LoadMoreView;

public class RainbowLoadMoreView extends RelativeLayout  implements LoadMoreView {

    public View mView;
    public LoadMoreLayout mLoadMoreLayout;
    public TextView mTextView;
    public ProgressBar mProgressBar;
    public LayoutInflater mLayoutInflater;

    public String mNoMoreDataText ="没有更多数据啦~";
    public String mLoadSuccess ="加载完成~";
    public String mLoading ="加载数据中~";
    public String mLoadFail ="加载失败,请点击重试~";
    public String mClickLoadMore ="点击加载更多";

    public static final String TEXT_CLICK_LOAD_MORE = "点击加载更多";
    public static final String TEXT_LOAD_NO_DATA = "没有更多数据啦~";
    public static final String TEXT_LOADING = "加载数据中~";
    public static final String TEXT_LOAD_FINISH_FAIL = "加载失败,请点击重试~";
    public static final String TEXT_LOAD_FINISH_SUCCESS = "加载完成~";

    public RainbowLoadMoreView(Context context) {
        super(context);
        init(context);
    }

    public RainbowLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RainbowLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RainbowLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // With a null root the attach flag has no effect, so the inflated view comes back detached
        // and is added by hand on the next line.
        mView = mLayoutInflater.inflate(R.layout.refresh_view_load_more, null, true);
        addView(mView);

        // These params are set after addView, so the child fills the width and wraps its height
        // once the next layout pass runs.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mView.setLayoutParams(layoutParams);

        mTextView = mView.findViewById(R.id.tv_title_more);
        mProgressBar = mView.findViewById(R.id.loadView);
        // The view starts gone, so the footer takes no space until the layout calls onInitialized
        // or onLoading.
        setItemViewVisible(View.GONE);

    }

    @Override
    public @NonNull
    View getView() {
        return mView;
    }

    @Override
    public @NonNull
    ViewGroup getLayout() {
        // Returns this wrapper, while getView returns the inflated child inside it.
        return this;
    }

    @Override
    @Deprecated
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // This inflates a second copy that is not attached to any parent. mView, mTextView and
        // mProgressBar then point at the new copy, while the child added in init stays inside this
        // layout.
        mView = inflater.inflate(R.layout.refresh_view_load_more, container, false);
        mTextView = mView.findViewById(R.id.tv_title_more);
        mTextView.setTextColor(Color.parseColor("#666666"));
        mProgressBar = mView.findViewById(R.id.loadView);
        setItemViewVisible(View.GONE);
    }

    @Override
    public void onInitialized(@NonNull LoadMoreLayout loadMoreLayout, LoadMoreLayout.LoadState loadState, boolean noMoreData) {
        mLoadMoreLayout = loadMoreLayout;
        setItemViewVisible(View.VISIBLE);
        // The no-more-data text wins unless a load is running. For example, LOADING with
        // noMoreData true shows mLoading and the spinner, while IDLE-like states with noMoreData
        // true show mNoMoreDataText.
        if (loadState!=LoadMoreLayout.LoadState.LOADING&&noMoreData){
            mTextView.setText(mNoMoreDataText);
            mProgressBar.setVisibility(View.GONE);
        }else if (loadState==LoadMoreLayout.LoadState.LOADING){
            mTextView.setText(mLoading);
            mProgressBar.setVisibility(View.VISIBLE);
        }else {
            mTextView.setText(mClickLoadMore);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoading(@NonNull LoadMoreLayout loadMoreLayout) {
        setItemViewVisible(View.VISIBLE);
        // The label comes from a string resource, not from mLoading, so reassigning mLoading has
        // no effect on this call.
        mTextView.setText(getResources().getString(R.string.srl_footer_loading));
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish(@NonNull LoadMoreLayout loadMoreLayout, boolean success, boolean noMoreData) {
        setItemViewVisible(View.VISIBLE);
        // noMoreData is checked before success. For example, success false with noMoreData true
        // still shows mNoMoreDataText, not mLoadFail.
        if (noMoreData) {
            mTextView.setText(mNoMoreDataText);
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            if (success) {
                mTextView.setText(mLoadSuccess);
            } else {
                mTextView.setText(mLoadFail);
            }
        }
    }

    @Override
    public void setItemViewVisible(int visible) {
        mView.setVisibility(visible);
    }

    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        mNoMoreDataText = noMoreDataText;
        // The label changes at once, whatever the current state, and the next state call
        // overwrites it.
        mTextView.setText(noMoreDataText);
    }

    @Override
    public boolean isEnableLoadMore() {
        // Returns false when no layout has been supplied yet through onInitialized.
        return mLoadMoreLayout != null && mLoadMoreLayout.isEnableLoadMore();
    }

    @Override
    public void setBackGroundColor(int color) {
        mView.setBackgroundColor(color);
    }

    @Override
    public void setBackGroundResource(int res) {
        mView.setBackgroundResource(res);
    }
}
