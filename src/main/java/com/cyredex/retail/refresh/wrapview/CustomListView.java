/*
 * ListView that adds an inflated footer and calls an OnLoadMoreListener when the user scrolls down
 * near the end or taps the footer. It registers itself as its own scroll listener and forwards
 * each scroll event to an optional outside listener. onScroll records position, count and
 * direction; onScrollStateChanged uses them to start a load and set mLoadState to LOADING. The
 * caller ends each load with finishLoadMore, which shows the outcome and returns the state to NONE
 * so a further load can start.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.cyredex.retail.refresh.R;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;

/**
 * 加载更多
 */

public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Outside listener set through setScrollListener; both scroll callbacks forward to it because
     * this view itself is the registered listener.
     */
    public AbsListView.OnScrollListener mOnScrollListener;
    public OnLoadMoreListener mOnLoadMoreListener;
    /*** 是否向下滑动***/
    public boolean isMoveDown = false;
    /*** 是否没有更多数据***/
    public boolean isNoMoreData = true;
    /*** 提前加载***/
    public int preLoadItem = 0;
    /*** 是否开启加载更多***/
    public boolean isEnableLoadMore = true;
    /*** 底部的View***/
    public View mLoadMoreView;
    /**
     * One past the last visible index from the last onScroll, compared against mTotalCount -
     * preLoadItem - 1 to decide loading.
     */
    public int mLastVisiblePosition;
    public int mTotalCount;
    /**
     * True once the footer is added, so onAttachedToWindow and setEnableLoadMore never add it
     * twice.
     */
    public boolean add = false;
    public TextView mTextView;
    public ProgressBar mProgressBar;
    public LoadState mLoadState = LoadState.NONE;
    public String mNoMoreDataText; // 没有更多数据的提示文本
    public boolean isUserClickLoad = false;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 判断用户是否主动点击加载更多按钮
     *
     * @return true 是点击加载更多 ， false ，是滑动到底部自动加载。
     */
    public boolean isUserClickLoad() {
        return isUserClickLoad;
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Outside code must use setScrollListener, since calling setOnScrollListener would replace
        // this view as listener and stop the load triggers.
        setOnScrollListener(this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The footer is built at first attach when enabled; until then mLoadMoreView is null and
        // onScroll returns early.
        if (isEnableLoadMore && !add) {
            initLoadMoreView();
            add = true;
        }
    }

    public final void initLoadMoreView() {
        if (TextUtils.isEmpty(mNoMoreDataText)) {
            mNoMoreDataText = getResources().getString(R.string.srl_footer_nothing);
        }
        final LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater == null) {
            return;
        }
        mLoadMoreView = mInflater.inflate(R.layout.refresh_view_load_more, null);
        mTextView = (TextView) mLoadMoreView.findViewById(R.id.tv_title_more);
        mProgressBar = (ProgressBar) mLoadMoreView.findViewById(R.id.loadView);
        if (!TextUtils.isEmpty(mNoMoreDataText)) {
            mTextView.setText(mNoMoreDataText);
        }
        // Hidden until a scroll reaches the end, an adapter is set, or a finish or no-more-data
        // call shows it.
        mLoadMoreView.setVisibility(View.GONE);
        mLoadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts a load only when a listener exists, no load is running and more
                // data remains; only the progress bar changes, not the text.
                if (mOnLoadMoreListener != null && mLoadState != LoadState.LOADING && !isNoMoreData) {
                    mLoadState = LoadState.LOADING;
                    mProgressBar.setVisibility(View.VISIBLE);
                    // 用户主动点击加载更多。
                    isUserClickLoad = true;
                    // The listener receives null in place of a RefreshLayout.
                    mOnLoadMoreListener.onLoadMore(null);
                }

            }
        });
        // Added as not selectable, so list item clicks skip the footer and taps reach its own
        // click listener.
        addFooterView(mLoadMoreView, null, false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
        // Starts a load once the scroll is not flinging, the user was moving down, no load runs
        // and the threshold is reached. Example: total 20, preLoadItem 2, mLastVisiblePosition 17
        // passes because 17 >= 20 - 2 - 1.
        if (isEnableLoadMore && (scrollState != OnScrollListener.SCROLL_STATE_FLING && mLastVisiblePosition >= (mTotalCount - preLoadItem - 1)
                && mLoadState != LoadState.LOADING)
                && isMoveDown) {
            mLoadMoreView.setVisibility(VISIBLE);
            // With no more data only the end text shows; with no listener the footer appears but
            // nothing loads.
            if (isNoMoreData) {
                mTextView.setText(mNoMoreDataText);
                mProgressBar.setVisibility(View.GONE);
            } else if (mOnLoadMoreListener != null) {
                mTextView.setText(getResources().getString(R.string.srl_footer_loading));
                mProgressBar.setVisibility(View.VISIBLE);
                // Set before the callback so a tap or scroll during onLoadMore cannot start a
                // second load.
                mLoadState = LoadState.LOADING;
                // 自动滑动到底部自动加载更多。
                isUserClickLoad = false;
                mOnLoadMoreListener.onLoadMore(null);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 10 with 8 visible gives 18.
        mLastVisiblePosition = firstVisibleItem + visibleItemCount;
        mTotalCount = totalItemCount;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mLoadMoreView == null) {
            return;
        }

        // Previews the footer only when the list sits exactly on the threshold, e.g. first plus
        // visible equal to 17 for 20 items and preLoadItem 2. It changes text and progress only;
        // the load waits for onScrollStateChanged. The visible < total check skips lists that fit
        // on one screen.
        if ((firstVisibleItem + visibleItemCount == totalItemCount - preLoadItem - 1
                && visibleItemCount < totalItemCount)
                && isMoveDown && isEnableLoadMore) {
            mLoadMoreView.setVisibility(VISIBLE);
            if (isNoMoreData) {
                mTextView.setText(mNoMoreDataText);
                mProgressBar.setVisibility(View.GONE);
            } else if (mLoadState != LoadState.LOADING) {
                mTextView.setText(getResources().getString(R.string.srl_footer_loading));
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        // Direction comes from the first visible index compared with the previous call; an
        // unchanged index counts as moving down.
        if (firstVisibleItem >= lastVisibleItemPosition) {
            isMoveDown = true;
        } else if (firstVisibleItem < lastVisibleItemPosition) {
            isMoveDown = false;
        }
        lastVisibleItemPosition = firstVisibleItem;
    }

    public int lastVisibleItemPosition;

    /**
     * Every branch ends at NONE. No more data takes priority, then a running load shows success or
     * failure text, and otherwise the footer shows the load-more prompt.
     */
    public void finishLoadMore(Boolean success, boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
        if (mLoadMoreView == null) {
            mLoadState = LoadState.NONE;
            return;
        }
        if (isNoMoreData) {
            mLoadMoreView.setVisibility(View.VISIBLE);
            mTextView.setText(mNoMoreDataText);
            mProgressBar.setVisibility(View.GONE);
            mLoadState = LoadState.NONE;
        } else if (mLoadState == LoadState.LOADING) {
            // LOAD_FINISH is overwritten by NONE before returning, so getLoadState reports NONE
            // after this call.
            mLoadState = LoadState.LOAD_FINISH;
            mLoadMoreView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            // success is a boxed Boolean, and unboxing a null here throws NullPointerException.
            if (success) {
                mTextView.setText(getResources().getString(R.string.srl_footer_finish));
            } else {
                mTextView.setText(getResources().getString(R.string.srl_footer_failed_reload));
            }
            mLoadState = LoadState.NONE;
        } else {
            mLoadMoreView.setVisibility(View.VISIBLE);
            mTextView.setText(getResources().getString(R.string.srl_footer_load_more));
            mProgressBar.setVisibility(View.GONE);
            mLoadState = LoadState.NONE;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (mLoadMoreView != null) {
            mLoadMoreView.setVisibility(VISIBLE);
        }
    }

    /**
     * 自己处理控制弹出加载更多的loadmoreview()
     *
     * @param visibility {@link View#GONE,View#VISIBLE}
     */
    public void setLoadMoreViewVisible(int visibility) {
        if (mLoadMoreView != null) {
            mLoadMoreView.setVisibility(visibility);
        }
    }

    /**
     * Text already on the footer is not updated; the new text shows at footer creation or on the
     * next end-of-data display.
     */
    public void setNoMoreDataText(@NonNull String noMoreDataText) {
        this.mNoMoreDataText = noMoreDataText;
    }

    public void setNoMoreDataTextResource(@StringRes int resId) {
        this.mNoMoreDataText = getResources().getString(resId);
    }

    /**
     * Shows the footer without changing its text; the text follows on the next scroll or finish
     * call.
     */
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
        if (mLoadMoreView != null) {
            mLoadMoreView.setVisibility(View.VISIBLE);
        }
    }

    public void setPreLoadItem(int preLoadItem) {
        this.preLoadItem = preLoadItem;
    }

    /**
     * Disabling removes the footer and clears add; enabling adds it again only while attached
     * (window token present), otherwise onAttachedToWindow adds it later.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.isEnableLoadMore = enableLoadMore;
        if (!enableLoadMore && add) {
            // The scroll listener stays registered so outside listeners still get events; both
            // automatic triggers check isEnableLoadMore and stay off until it is enabled again.
            setOnScrollListener(this);
            if (mLoadMoreView != null) {
                removeFooterView(mLoadMoreView);
            }
            add = false;
        } else if (enableLoadMore && !add && getWindowToken() != null) {
            setOnScrollListener(this);
            initLoadMoreView();
            add = true;
        }
    }

    public LoadState getLoadState() {
        return mLoadState;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public enum LoadState {
        NONE,
        LOADING,
        LOAD_FINISH;
    }
}
