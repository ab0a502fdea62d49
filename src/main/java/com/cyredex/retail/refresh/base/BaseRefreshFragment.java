/*
 * Wraps a RefreshManager so a screen gets pull-to-refresh and load-more with callbacks and shared
 * finishing logic. The init methods bind a RefreshLayout or LoadMoreLayout to the manager and
 * register internal listeners. Each internal listener calls the matching externally set listener
 * if there is one, and otherwise this class's overridable hook. showContentViewFirstly is true
 * after creation, after either load-more init and at the start of each refresh.
 * finishRefreshOrLoadMore uses it to apply the no-more-data state once, on the first finish after
 * that. Several operations throw NullPointerException when no manager exists, while the setter
 * group creates one on demand through getRefreshManager.
 */
package com.cyredex.retail.refresh.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyredex.retail.refresh.R;
import com.cyredex.retail.refresh.RefreshManager;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refreshlayout.layout.api.RefreshFooter;
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnMoveListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshFinishListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshListener;

/**
 * Fragment的基类
 *
 */

public class BaseRefreshFragment extends Fragment {
    public static final String TAG = BaseRefreshFragment.class.getSimpleName();

    /**
     * Set by onAttach, onCreate (from getActivity) or initContext and cleared in onDetach; the
     * init methods pass it to the manager.
     */
    public Context mContext;
    /**
     * Created by whichever comes first of onCreate, an init method or getRefreshManager, and
     * reused after that, so settings applied earlier are kept.
     */
    public RefreshManager mRefreshManager;
    /**
     * Marks that the next finishRefreshOrLoadMore is the first since creation, a load-more init or
     * a refresh; that call applies the no-more-data flag and clears this.
     */
    public boolean showContentViewFirstly = true;
    public RefreshLayout mRefreshLayout;
    public OnRefreshListener mOnRefreshListener;
    public OnLoadMoreListener mOnLoadMoreListener;
    public OnMoveListener mOnMoveListener;
    public OnRefreshFinishListener mOnRefreshFinishListener;
    public RefreshHeader mRefreshHeader;
    /**
     * Copied from the LoadMoreLayout only when a load fires with no external load-more listener
     * set; otherwise it keeps its last value, false at start.
     */
    public boolean isUserClickLoad = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a manager that already exists, so a header or rates set through getRefreshManager
        // before creation are not lost.
        if (null == mRefreshManager) {
            mRefreshManager = new RefreshManager();
        }
        mContext = getActivity();
        showContentViewFirstly = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A refresh or load still running when the screen stops is finished as successful; a load
        // is ended with the no-more-data flag false, so the footer stays usable.
        if (mRefreshLayout != null) {
            RefreshState state = mRefreshLayout.getState();
            if (state == RefreshState.Refreshing) {
                finishRefresh(true);
            } else if (state == RefreshState.Loading) {
                finishLoadMore(true, false);
            }
        }
    }

    /**
     * Sets the context without attachment; BaseRefreshActivity calls it before initRefresh so the
     * manager receives a non-null context.
     */
    public void initContext(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化下拉刷新
     */
    public void initRefresh(@NonNull RefreshLayout ptrFrame) {
        this.mRefreshLayout = ptrFrame;
        if (null == mRefreshManager) {
            mRefreshManager = new RefreshManager();
        }
        // The manager receives the layout first, then mContext, which must already be set by
        // attach, onCreate or initContext.
        mRefreshManager.setRefreshLayout(ptrFrame);
        mRefreshManager.initRefresh(mContext);
        mRefreshManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Makes the next finishRefreshOrLoadMore act as the first finish after this
                // refresh, so it resets the no-more-data state.
                showContentViewFirstly = true;
                // An external listener replaces the onRefresh hook: the hook, and with it the
                // no-more-data reset, runs only when no listener is set.
                if (mOnRefreshListener != null)
                    mOnRefreshListener.onRefresh(refreshLayout);
                else
                    BaseRefreshFragment.this.onRefresh();
            }

            @Override
            public void onRefreshNoNetWork(RefreshLayout refreshLayout) {
                // These two events have no hook, so without an external listener they are dropped.
                if (mOnRefreshListener != null)
                    mOnRefreshListener.onRefreshNoNetWork(refreshLayout);
            }

            @Override
            public void onMoveForbidRefresh(RefreshLayout refreshLayout, int status, float moveSpinner) {
                if (mOnRefreshListener != null)
                    mOnRefreshListener.onMoveForbidRefresh(refreshLayout, status, moveSpinner);
            }
        });

        mRefreshManager.setOnMoveListener(new OnMoveListener() {
            @Override
            public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                if (mOnMoveListener != null)
                    mOnMoveListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
                else
                    BaseRefreshFragment.this.onMoving(isDragging, percent, offset, height, maxDragHeight);
            }
        });
        mRefreshManager.setOnRefreshFinishListener(new OnRefreshFinishListener() {
            @Override
            public void onFinishRefresh(boolean isTwoLevel) {
                // Same rule: the external listener wins, and the onRefreshFinish hook is the
                // fallback.
                if (mOnRefreshFinishListener != null)
                    mOnRefreshFinishListener.onFinishRefresh(isTwoLevel);
                else
                    onRefreshFinish(isTwoLevel);
            }
        });
    }


    public void initLoadMore(@NonNull RefreshLayout ptrFrame) {
        initLoadMore(ptrFrame, "");
    }
    /**
     * 初始化加载更多
     */
    public void initLoadMore(@NonNull RefreshLayout ptrFrame, String noMoreDataText) {
        showContentViewFirstly = true;
        this.mRefreshLayout = ptrFrame;
        if (null == mRefreshManager) {
            mRefreshManager = new RefreshManager();
        }
        mRefreshManager.setRefreshLayout(ptrFrame);
        mRefreshManager.initLoadMore(mContext);
        // TextUtils.isEmpty is true for null as well as "", so both keep the manager's current
        // text.
        if (!TextUtils.isEmpty(noMoreDataText)) {
            mRefreshManager.setNoMoreDataText(noMoreDataText);
        }
        mRefreshManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mOnLoadMoreListener != null)
                    mOnLoadMoreListener.onLoadMore(refreshLayout);
                else
                    BaseRefreshFragment.this.onLoadMore();
            }
        });
    }

    /**
     * 初始化加载更多
     *
     * @param noMoreDataText   自定更多数据
     */
    public void initLoadMore(@NonNull LoadMoreLayout rlFooterLoadMore, String noMoreDataText) {
        showContentViewFirstly = true;
        // Unlike the RefreshLayout overload, this neither sets mRefreshLayout nor calls
        // setRefreshLayout; the manager gets the LoadMoreLayout instead.
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        mRefreshManager.initLoadMore(mContext, rlFooterLoadMore);
        if (!TextUtils.isEmpty(noMoreDataText)) {
            mRefreshManager.setNoMoreDataText(noMoreDataText);
        }
        mRefreshManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mOnLoadMoreListener != null)
                    mOnLoadMoreListener.onLoadMore(refreshLayout);
                else {
                    // Read on this fallback path just before the hooks run, so the flag describes
                    // the load that triggered this call.
                    isUserClickLoad = rlFooterLoadMore.isUserClickLoad();
                    BaseRefreshFragment.this.onLoadMore();
                    BaseRefreshFragment.this.onLoadMore(isUserClickLoad);
                }
            }
        });

        // Footer starts in the no-more-data state; nextPage(true), a finishRefreshOrLoadMore with
        // false, or a refresh with load-more enabled clears it.
        setNoMoreData(true);
    }

    /**
     * 是否用户主动点击加载更多
     */
    public boolean isUserClickLoad() {
        return isUserClickLoad;
    }

    /**
     * 初始化刷新和加载更多
     *
     * @param ptrFrame       刷新控件
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame) {
        initRefreshAndLoadMore(ptrFrame, "");
    }

    /**
     * 初始化刷新和加载更多
     *
     * @param ptrFrame       刷新控件
     * @param noMoreDataText 自定义"没有数据"文本
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame, String noMoreDataText) {
        initRefresh(ptrFrame);
        initLoadMore(ptrFrame, noMoreDataText);
    }

    /**
     * 初始化刷新和加载更多
     *
     * @param ptrFrame         刷新控件
     * @param rlFooterLoadMore 加载更多
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame, LoadMoreLayout rlFooterLoadMore) {
        // Uses the library's nothing-more string as the default no-more-data text.
        initRefreshAndLoadMore(ptrFrame, rlFooterLoadMore, getString(R.string.srl_footer_nothing));
    }

    /**
     * 初始化刷新和加载更多
     *
     * @param ptrFrame         刷新控件
     * @param rlFooterLoadMore 加载更多
     * @param noMoreDataText   自定义"没有数据"文本
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame, LoadMoreLayout rlFooterLoadMore, String noMoreDataText) {
        initRefresh(ptrFrame);
        initLoadMore(rlFooterLoadMore, noMoreDataText);
    }

    /**
     * 自动刷新
     */
    public boolean autoRefresh() {
        // Fails fast with a message when no manager exists, instead of an unexplained
        // NullPointerException further down.
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
        return mRefreshManager.autoRefresh();
    }

    /**
     * 完成刷新
     *
     * @param success :true=表示刷新成功；false=刷新失败
     */
    public void finishRefresh(boolean success) {
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
        mRefreshManager.finishRefresh(success);
    }

    /**
     * 完成加载更多
     *
     * @param success :true=表示加载成功；false=加载失败
     * @param isNoMoreData   isNoMoreData = true是隐藏加载更多
     */
    public void finishLoadMore(boolean success, boolean isNoMoreData) {
        // Needs an existing manager; with none, the call on it throws NullPointerException.
        mRefreshManager.finishLoadMore(success, isNoMoreData);
    }

    /**
     * 完成刷新或加载更多
     */
    public void finishRefreshOrLoadMore(boolean success, boolean isNoMoreData) {
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please init first");
        }
        // Example: the first finish after a refresh, with isNoMoreData=false, calls
        // setNoMoreData(false) here and clears the flag. Because the layout is Refreshing, it then
        // calls finishRefresh and setNoMoreData(false). A later finish while Loading skips this
        // block and only calls finishLoadMore.
        if (showContentViewFirstly) {
            setNoMoreData(isNoMoreData);
            showContentViewFirstly = false;
        }
        // The layout state picks the finish: Refreshing ends the refresh and then applies the
        // flag, while any other state, including a null mRefreshLayout, goes to finishLoadMore.
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Refreshing) {
            finishRefresh(success);
            setNoMoreData(isNoMoreData);
        } else {
            finishLoadMore(success, isNoMoreData);
        }
    }

    /**
     * 设置 在手动刷新状态时 是否可以通过手势下拉并不是只通过调用下拉
     *
     * @param isEnabled true为可以下拉刷新,false为不可用
     */
    public void setEnableRefresh(boolean isEnabled) {
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
        mRefreshManager.setEnableRefresh(isEnabled);
    }

    /**
     * 设置是否可以通过手势上拉并不是只通过调用加载更多
     *
     * @param isEnabled true为可以上拉加载更多,false为不能上拉加载更多
     */
    public void setEnableLoadMore(boolean isEnabled) {
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
        mRefreshManager.setEnableLoadMore(isEnabled);
    }

    /**
     * loadMore是否可用
     */
    public boolean isEnableLoadMore() {
        return mRefreshManager.isEnableLoadMore();
    }

    /**
     * 完成刷新和设置 隐藏加载更多
     *
     * @param isNoMoreData True，表示不再加载更多数据，并隐藏加载更多View；false,正常的状态
     */
    public void setNoMoreData(boolean isNoMoreData) {
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
        mRefreshManager.setNoMoreData(isNoMoreData);
    }

    /**
     * 判断是有下一页
     *
     * @param hasNextPage 是否有下一页
     */
    public void nextPage(boolean hasNextPage) {
        // Throws through setNoMoreData when no manager exists.
        if (hasNextPage) {
            setNoMoreData(false);
        } else {
            setNoMoreData(true);
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Clears the no-more-data state only while load-more is enabled, so a footer hidden at the
        // end of the list comes back after a refresh; a null manager is skipped.
        if (mRefreshManager != null && mRefreshManager.isEnableLoadMore())
            mRefreshManager.setNoMoreData(false);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
    }

    /**
     * 加载更多
     *
     * @param isClickSwitch 是否用户主动点击加载更多
     */
    public void onLoadMore(boolean isClickSwitch) {
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    public void onRefreshFinish(boolean isTwoLevel) {

    }

    /**
     * @return 初始显示内容
     */
    public boolean isShowContentViewFirstly() {
        return showContentViewFirstly;
    }

    public RefreshManager getRefreshManager() {
        // Creates the manager on first use, so the setters below work before any init call, and
        // the init methods then reuse it.
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        return mRefreshManager;
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mOnRefreshListener = refreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener onRefreshFinishListener) {
        mOnRefreshFinishListener = onRefreshFinishListener;
    }

    public void setRefreshHeader(RefreshHeader header) {
        mRefreshHeader = header;
        // Applies the header to the manager at once, creating the manager if needed.
        getRefreshManager().setHeader(header);
    }

    public void setRefreshFooter(RefreshFooter refreshFooter) {
        getRefreshManager().setRefreshFooter(refreshFooter);
    }


    /**
     * 设置过度拖动
     */
    public void setEnableOverScrollDrag(boolean enabled) {
        getRefreshManager().setEnableOverScrollDrag(enabled);
    }

    /**
     * 头部触发率
     *
     * @param triggerRate 触发下拉刷新的触发率
     */
    public void setHeaderTriggerRate(float triggerRate) {
        getRefreshManager().setHeaderTriggerRate(triggerRate);
    }

    /**
     * 头部最大拖动率
     */
    public void setHeaderMaxDragRate(float DragRate) {
        getRefreshManager().setHeaderMaxDragRate(DragRate);
    }

    /**
     * 页脚最大拖动率
     */
    public void setFooterMaxDragRate(float DragRate) {
        getRefreshManager().setFooterMaxDragRate(DragRate);
    }

    /**
     * 页脚触发率
     *
     * @param triggerRate 触发上拉的触发率
     */
    public void setFooterTriggerRate(float triggerRate) {
        getRefreshManager().setFooterTriggerRate(triggerRate);
    }


    /**
     * 刷头摩擦
     */
    public void setResistance(float resistance) {
        getRefreshManager().setResistance(resistance);
    }

    /**
     * 正在刷新的View停留的位置
     */
    public void setHeaderInsetStart(float offset) {
        // Like the setters above, applies to the manager at once and creates it when absent, so
        // the value is kept when a later init reuses that manager.
        getRefreshManager().setHeaderInsetStart(offset);
    }

}
