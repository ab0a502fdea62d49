/*
 * Draws the header for loading earlier items, built from the same layout as the load-more footer.
 * Unlike that footer, it is shown only while a load runs. onInitialized leaves it hidden in every
 * branch, and onLoading shows it with the spinner. onLoadFinish hides it again and sets the
 * LoadPreLayout's state to LOAD_FINISH. onInitialized also stores the layout that isEnableLoadPre
 * reads, so that method returns false before that first call.
 */
package com.cyredex.retail.refresh;

import android.content.Context;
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

import com.cyredex.retail.refresh.listener.LoadPreLayout;
import com.cyredex.retail.refresh.listener.LoadPreView;

public class RainbowLoadPreView extends RelativeLayout  implements LoadPreView {

    public View mView;
    public LoadPreLayout mLoadPreLayout;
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

    public RainbowLoadPreView(Context context) {
        super(context);
        init(context);
    }

    public RainbowLoadPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RainbowLoadPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RainbowLoadPreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // This reuses the footer layout, so the same ids, tv_title_more and loadView, are looked
        // up below.
        mView = mLayoutInflater.inflate(R.layout.refresh_view_load_more, null, true);
        addView(mView);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mView.setLayoutParams(layoutParams);

        mTextView = mView.findViewById(R.id.tv_title_more);
        mProgressBar = mView.findViewById(R.id.loadView);
        setItemViewVisible(View.GONE);

    }

    @Override
    public @NonNull
    View getView() {
        return mView;
    }

    @Override
    public @NonNull ViewGroup getLayout() {
        return this;
    }

    @Override
    @Deprecated
    public void initView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.refresh_view_load_more, container, false);
        mTextView = mView.findViewById(R.id.tv_title_more);
        // Unlike init, this path hides the text view itself, so only the spinner can appear inside
        // the header.
        mTextView.setVisibility(GONE);
        mProgressBar = mView.findViewById(R.id.loadView);
        setItemViewVisible(View.GONE);
    }

    @Override
    public void onInitialized(@NonNull LoadPreLayout loadPreLayout, LoadPreLayout.LoadState loadState, boolean noMoreData) {
        mLoadPreLayout = loadPreLayout;
        // The view is hidden before any branch runs. Each branch only prepares the label and
        // spinner, and the view stays gone until onLoading shows it.
        setItemViewVisible(View.GONE);
        if (loadState!=LoadPreLayout.LoadState.LOADING&&noMoreData){
            mTextView.setText(mNoMoreDataText);
            mProgressBar.setVisibility(View.GONE);
            setItemViewVisible(View.GONE);
        }else if (loadState==LoadPreLayout.LoadState.LOADING){
            mTextView.setText(mLoading);
            mProgressBar.setVisibility(View.VISIBLE);
        }else {
            mTextView.setText(mClickLoadMore);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoading(@NonNull LoadPreLayout loadPreLayout) {
        setItemViewVisible(View.VISIBLE);
        // The label uses the same footer loading string resource as the load-more view, not
        // mLoading.
        mTextView.setText(getResources().getString(R.string.srl_footer_loading));
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish(@NonNull LoadPreLayout loadPreLayout, boolean success, boolean noMoreData) {
        // success and noMoreData are ignored here: any outcome hides the header.
        setItemViewVisible(View.GONE);
        // The state goes to the layout passed in, not to the stored mLoadPreLayout. For example, a
        // failed load still sets LOAD_FINISH.
        loadPreLayout.setLoadPreState(LoadPreLayout.LoadState.LOAD_FINISH);
    }

    @Override
    public void setItemViewVisible(int visible) {
        mView.setVisibility(visible);
    }

    @Override
    public void setNoPreDataText(String noPreDataText) {
        // Stores the text in mNoMoreDataText, which onInitialized shows when noMoreData is true
        // and no load is running.
        mNoMoreDataText = noPreDataText;
        mTextView.setText(noPreDataText);
    }

    @Override
    public boolean isEnableLoadPre() {
        // Returns false until onInitialized has supplied a layout.
        return mLoadPreLayout != null && mLoadPreLayout.isEnableLoadPre();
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
