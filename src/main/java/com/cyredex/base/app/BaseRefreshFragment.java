/*
 * Fragment base that sets up pull-to-refresh and paged load-more through a RefreshManager bound to
 * a RefreshLayout, or to a separate LoadMoreLayout. Subclasses call an init method and then
 * receive onRefresh, onLoadMore, onMoving and onRefreshFinish. When an external listener is set
 * for one of these events, that listener handles it instead of the hook. When a request ends,
 * finishRefreshOrLoadMore closes whichever operation is running and updates the no-more-data flag.
 * The first result after each init or refresh also sets that flag, tracked by
 * showContentViewFirstly. onStop closes any refresh or load still in progress.
 */
package com.cyredex.base.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
 * description  分页，刷新
 */
public class BaseRefreshFragment extends Fragment {

    public static final String TAG = BaseRefreshFragment.class.getSimpleName();
    /**
     * Created lazily by onCreate, the init methods or getRefreshManager; the methods that throw
     * NullPointerException do so only when called before any of these.
     */
    public RefreshManager mRefreshManager;

    /**
     * Stored by setRefreshHeader alongside passing the header to the manager.
     */
    public RefreshHeader mRefreshHeader;

    /**
     * Set by initRefresh and by the RefreshLayout form of initLoadMore. The LoadMoreLayout form
     * leaves it untouched, so on that path alone finishRefreshOrLoadMore always takes the
     * load-more branch.
     */
    public RefreshLayout mRefreshLayout;

    /**
     * 首次展示界面数据时为 true
     */
    public boolean showContentViewFirstly = true;
    /**
     * Updated only on the LoadMoreLayout path, copied from the layout just before the onLoadMore
     * hooks run.
     */
    public boolean isUserClickLoad = false;
    /**
     * Set in onAttach, overwritten in onCreate with getActivity(), and cleared in onDetach. The
     * init methods pass it to the manager, so they need it non-null.
     */
    public Context mContext;


    /**
     * Each external listener, when non-null, replaces the matching overridable hook rather than
     * running alongside it.
     */
    public OnLoadMoreListener mOnLoadMoreListener;
    public OnRefreshListener mOnRefreshListener;
    public OnMoveListener mOnMoveListener;
    public OnRefreshFinishListener mOnRefreshFinishListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a manager that already exists, for example one created by setRefreshHeader before
        // onCreate, together with its settings.
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        this.mContext = getActivity();
        this.showContentViewFirstly = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // An in-flight refresh is ended as successful, and an in-flight load-more as successful
        // with more data still available, so the layout is not left refreshing or loading.
        if (mRefreshLayout != null) {
            RefreshState state = mRefreshLayout.getState();
            if (state == RefreshState.Refreshing) {
                finishRefresh(true);
            } else if (state == RefreshState.Loading) {
                finishLoadMore(true, false);
            }
        }
    }

    public void initContext(Context mContext) {
        // Replaces the context that later init calls hand to the manager.
        this.mContext = mContext;
    }


    /*************************************************************************************************************************************************************************************************
     * 分页配置
     *************************************************************************************************************************************************************************************************/

    public void initRefresh(@NonNull RefreshLayout mRefreshLayout) {
        // Binds the layout and routes the manager's refresh, move and finish events to either the
        // external listeners or this fragment's hooks.
        this.mRefreshLayout = mRefreshLayout;
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        this.mRefreshManager.setRefreshLayout(mRefreshLayout);
        this.mRefreshManager.initRefresh(mContext);
        this.mRefreshManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset so that the next finishRefreshOrLoadMore applies the no-more-data flag
                // from the new first page.
                showContentViewFirstly = true;
                if (mOnRefreshListener != null)
                    mOnRefreshListener.onRefresh(refreshLayout);
                else
                    BaseRefreshFragment.this.onRefresh();
            }

            @Override
            public void onRefreshNoNetWork(RefreshLayout refreshLayout) {
                // No-network and forbidden-move events reach only an external listener; there is
                // no hook for them.
                if (mOnRefreshListener != null)
                    mOnRefreshListener.onRefreshNoNetWork(refreshLayout);
            }

            @Override
            public void onMoveForbidRefresh(RefreshLayout refreshLayout, int borderType, float percent) {
                if (mOnRefreshListener != null)
                    mOnRefreshListener.onMoveForbidRefresh(refreshLayout, borderType, percent);
            }
        });
        this.mRefreshManager.setOnMoveListener(new OnMoveListener() {
            @Override
            public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                if (mOnMoveListener != null)
                    mOnMoveListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
                else
                    BaseRefreshFragment.this.onMoving(isDragging, percent, offset, height, maxDragHeight);
            }
        });

        this.mRefreshManager.setOnRefreshFinishListener(new OnRefreshFinishListener() {
            @Override
            public void onFinishRefresh(boolean isSuccess) {
                if (mOnRefreshFinishListener != null)
                    mOnRefreshFinishListener.onFinishRefresh(isSuccess);
                else
                    BaseRefreshFragment.this.onRefreshFinish(isSuccess);
            }
        });
    }


    /**
     * Empty hook called with the drag state when no external move listener is set.
     */
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }


    public void initLoadMore(@NonNull RefreshLayout mRefreshLayout) {
        // An empty text leaves the manager's own no-more-data text in place.
        initLoadMore(mRefreshLayout, "");
    }


    /**
     * @param mNoMoreDataText 自定义 无更多数据提示文案
     */
    public void initLoadMore(@NonNull RefreshLayout mRefreshLayout, String mNoMoreDataText) {
        this.showContentViewFirstly = true;
        this.mRefreshLayout = mRefreshLayout;
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        this.mRefreshManager.setRefreshLayout(mRefreshLayout);
        this.mRefreshManager.initLoadMore(mContext);
        // TextUtils.isEmpty treats null and "" alike, so either keeps the default text.
        if (!TextUtils.isEmpty(mNoMoreDataText)) {
            this.mRefreshManager.setNoMoreDataText(mNoMoreDataText);
        }
        this.mRefreshManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mOnLoadMoreListener != null)
                    mOnLoadMoreListener.onLoadMore(refreshLayout);
                else
                    BaseRefreshFragment.this.onLoadMore();
            }
        });
    }


    public void initLoadMore(@NonNull LoadMoreLayout layout, String mNoMoreDataText) {
        // This form works with a LoadMoreLayout and does not set mRefreshLayout.
        this.showContentViewFirstly = true;
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        mRefreshManager.initLoadMore(mContext, layout);
        if (!TextUtils.isEmpty(mNoMoreDataText)) {
            mRefreshManager.setNoMoreDataText(mNoMoreDataText);
        }
        mRefreshManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mOnLoadMoreListener != null)
                    mOnLoadMoreListener.onLoadMore(refreshLayout);
                else {
                    // Both hooks run, the no-argument one first and then the boolean one, so a
                    // subclass may override either.
                    isUserClickLoad = layout.isUserClickLoad();
                    BaseRefreshFragment.this.onLoadMore();
                    BaseRefreshFragment.this.onLoadMore(isUserClickLoad);
                }
            }
        });

        // Load-more starts with no more data flagged, until a result reports otherwise through
        // finishRefreshOrLoadMore or nextPage.
        setNoMoreData(true);
    }

    public boolean isUserClickLoad() {
        return isUserClickLoad;
    }

    /**
     * 设置刷新监听 和加载监听
     *
     * @param mRefreshLayout 刷新布局
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout mRefreshLayout) {
        initRefreshAndLoadMore(mRefreshLayout, "");
    }


    /**
     * @param mNoMoreDataText 自定义 无更多数据提示文案
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout mRefreshLayout, String mNoMoreDataText) {
        // Refresh is wired first, then load-more is wired on the same layout and manager.
        initRefresh(mRefreshLayout);
        initLoadMore(mRefreshLayout, mNoMoreDataText);
    }

    public void initRefreshAndLoadMore(@NonNull RefreshLayout mRefreshLayout, LoadMoreLayout loadMoreLayout) {
        // Supplies a fixed default no-more-data text for the LoadMoreLayout form.
        this.initRefreshAndLoadMore(mRefreshLayout, loadMoreLayout, "无更多数据");
    }

    public void initRefreshAndLoadMore(@NonNull RefreshLayout mRefreshLayout, LoadMoreLayout loadMoreLayout, String mNoMoreDataText) {
        initRefresh(mRefreshLayout);
        initLoadMore(loadMoreLayout, mNoMoreDataText);
    }

    public boolean autoRefresh() {
        // Returns the manager's result; a missing manager raises NullPointerException instead of
        // returning false.
        if (mRefreshManager != null)
            return mRefreshManager.autoRefresh();
        else
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
    }


    /*************************************************************************************************************************************************************************************************
     * 设置刷新方式
     *************************************************************************************************************************************************************************************************/

    /**
     * 完成刷新
     *
     * @param success 该次刷新数据是否有效
     */
    public void finishRefresh(boolean success) {
        if (mRefreshManager != null) {
            mRefreshManager.finishRefresh(success);
        } else {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
    }

    /**
     * 完成加载
     *
     * @param noMoreData 是否没有更多数据
     */
    public void finishLoadMore(boolean success, boolean noMoreData) {
        // Forwards both flags to the manager; unlike its siblings it does not check the manager
        // for null first.
        mRefreshManager.finishLoadMore(success, noMoreData);
    }

    /**
     * 请求数据完成后调用此方法，结束刷新或加载
     *
     * @param success    请求是否成功
     * @param noMoreData 是否没有更多数据
     */
    public void finishRefreshOrLoadMore(boolean success, boolean noMoreData) {
        // Example: the first result after init with noMoreData false sets the flag false and
        // clears showContentViewFirstly. If a refresh is running, it is finished and the flag is
        // set again. A later load with noMoreData true skips the first block and calls
        // finishLoadMore(success, true).
        if (mRefreshManager == null) {
            throw new NullPointerException("RefreshManager is null; please init first");
        } else {
            if (this.showContentViewFirstly) { //界面展示一次，就不再重置NoMoreData
                setNoMoreData(noMoreData);
                this.showContentViewFirstly = false;
            }
            if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Refreshing) {
                finishRefresh(success);
                // The flag is applied again after finishing a refresh, so every refresh result
                // updates it, not only the first one.
                setNoMoreData(noMoreData);
            } else {
                // Every state other than Refreshing, including idle or a null mRefreshLayout, goes
                // through finishLoadMore.
                finishLoadMore(success, noMoreData);
            }
        }
    }

    public void setEnableRefresh(boolean enable) {
        if (mRefreshManager != null) {
            mRefreshManager.setEnableRefresh(enable);
        } else {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
    }

    public void setEnableLoadMore(boolean enable) {
        if (mRefreshManager != null) {
            mRefreshManager.setEnableLoadMore(enable);
        } else {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
    }

    public boolean isEnableLoadMore() {
        // Calls the manager directly, so it needs a manager to exist.
        return mRefreshManager.isEnableLoadMore();
    }

    public void setNoMoreData(boolean noMoreData) {
        if (mRefreshManager != null) {
            mRefreshManager.setNoMoreData(noMoreData);
        } else {
            throw new NullPointerException("RefreshManager is null; please initRefresh first");
        }
    }

    public void nextPage(boolean nextPage) {
        // True means another page exists, so no-more-data is cleared; false sets it.
        if (nextPage) {
            setNoMoreData(false);
        } else
            setNoMoreData(true);
    }

    /**
     * 回调触发刷新
     */
    public void onRefresh() {
        // Clears no-more-data only when load-more is enabled, so paging can resume after a
        // refresh; overrides need to call super to keep this.
        if (mRefreshManager != null && mRefreshManager.isEnableLoadMore())
            mRefreshManager.setNoMoreData(false);
    }

    /**
     * Empty hook given the refresh result when no external finish listener is set.
     */
    public void onRefreshFinish(boolean success) {

    }

    /**
     * 加载更多
     */
    public void onLoadMore() {

    }

    /**
     * 加载更多
     */
    public void onLoadMore(boolean isUserClickLoad) {

    }

    public boolean isShowContentViewFirstly() {
        return showContentViewFirstly;
    }

    public RefreshManager getRefreshManager() {
        // Creating the manager on demand lets the setters below run before onCreate or any init
        // call.
        if (mRefreshManager == null) {
            mRefreshManager = new RefreshManager();
        }
        return mRefreshManager;
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.mOnMoveListener = onMoveListener;
    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener onRefreshFinishListener) {
        this.mOnRefreshFinishListener = onRefreshFinishListener;
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.mRefreshHeader = header;
        getRefreshManager().setHeader(header);
    }

    public void setRefreshFooter(RefreshFooter refreshFooter) {
        getRefreshManager().setRefreshFooter(refreshFooter);
    }

    public void setEnableOverScrollDrag(boolean enable) {
        getRefreshManager().setEnableOverScrollDrag(enable);
    }

    public void setHeaderTriggerRate(float triggerRate) {
        getRefreshManager().setHeaderTriggerRate(triggerRate);
    }

    public void setHeaderMaxDragRate(float maxDragRate) {
        getRefreshManager().setHeaderMaxDragRate(maxDragRate);
    }

    public void setFooterMaxDragRate(float maxDragRate) {
        getRefreshManager().setFooterMaxDragRate(maxDragRate);
    }

    public void setFooterTriggerRate(float triggerRate) {
        getRefreshManager().setFooterTriggerRate(triggerRate);
    }

    public void setResistance(float resistance) {
        getRefreshManager().setResistance(resistance);
    }

    public void setHeaderInsetStart(float insetStart) {
        getRefreshManager().setHeaderInsetStart(insetStart);
    }

}
