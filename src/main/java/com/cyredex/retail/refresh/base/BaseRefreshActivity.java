/*
 * Lets a screen hand its pull-to-refresh and load-more work to a BaseRefreshFragment instance that
 * it creates itself and keeps in mBaseRefreshFragment. The init methods pass a RefreshLayout or
 * LoadMoreLayout to that fragment. They also register listeners whose callbacks call this
 * activity's overridable hooks onRefresh, onLoadMore, onMoving and onRefreshFinish. The setter
 * methods go through getBaseRefreshFragment, which creates the fragment on first use. The finish
 * methods, setNoMoreData, nextPage and getRefreshManager read the field directly, so an init or
 * setter call must come first. onStop forwards to the held fragment, which ends a refresh or load
 * still running.
 */
package com.cyredex.retail.refresh.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cyredex.retail.refresh.R;
import com.cyredex.retail.refresh.RefreshManager;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnMoveListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshFinishListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshListener;

/**
 * 父类Activity
 */

public abstract class BaseRefreshActivity extends AppCompatActivity {
    public static final String TAG = BaseRefreshActivity.class.getSimpleName();

    /**
     * Null until getBaseRefreshFragment, an init method or a setter creates it; it owns the
     * RefreshManager that does the real work.
     */
    public BaseRefreshFragment mBaseRefreshFragment;
    public RefreshLayout mRefreshLayout;
    /**
     * Header given through setHeader; initRefresh hands it to the fragment again before the
     * fragment binds the layout.
     */
    public RefreshHeader mRefreshHeader;

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public RefreshManager getRefreshManager() {
        // Throws NullPointerException when no init or setter has created the fragment yet; once it
        // exists, the fragment creates its manager on demand.
        return mBaseRefreshFragment.getRefreshManager();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The fragment exists only after an init or setter call, so a screen that never set up
        // refresh skips this.
        if (mBaseRefreshFragment != null) {
            mBaseRefreshFragment.onStop();
        }
    }

    public BaseRefreshFragment getBaseRefreshFragment() {
        if (mBaseRefreshFragment == null) {
            mBaseRefreshFragment = new BaseRefreshFragment();
        }
        return mBaseRefreshFragment;
    }


    /**
     * 初始化下拉刷新
     */
    public void initRefresh(@NonNull RefreshLayout ptrFrame) {
        mRefreshLayout = ptrFrame;
        mBaseRefreshFragment = getBaseRefreshFragment();
        // Gives the fragment this activity as context, which the fragment's initRefresh passes on
        // to RefreshManager.initRefresh.
        mBaseRefreshFragment.initContext(this);
        if (mRefreshHeader != null)
            mBaseRefreshFragment.setRefreshHeader(mRefreshHeader);
        mBaseRefreshFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshActivity.this.onRefresh();
            }

            // No-network and forbidden-move events stop here and never reach the activity.
            @Override
            public void onRefreshNoNetWork(RefreshLayout refreshLayout) {

            }

            @Override
            public void onMoveForbidRefresh(RefreshLayout refreshLayout, int status, float moveSpinner) {

            }

        });

        mBaseRefreshFragment.setOnMoveListener(new OnMoveListener() {
            @Override
            public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                BaseRefreshActivity.this.onMoving(isDragging, percent, offset, height, maxDragHeight);
            }
        });

        mBaseRefreshFragment.setOnRefreshFinishListener(new OnRefreshFinishListener() {
            @Override
            public void onFinishRefresh(boolean isTwoLevel) {
                BaseRefreshActivity.this.onRefreshFinish(isTwoLevel);
            }
        });

        // Binds the layout to the fragment's RefreshManager and registers the fragment's internal
        // listeners, which forward to the ones stored above.
        mBaseRefreshFragment.initRefresh(ptrFrame);
    }

    /**
     * 初始化加载更多
     */
    public void initLoadMore(@NonNull RefreshLayout ptrFrame) {
        initLoadMore(ptrFrame, "");
    }

    /**
     * 初始化加载更多
     *
     * @param noMoreDataText 自定义没有数据文本
     */
    public void initLoadMore(@NonNull RefreshLayout ptrFrame, String noMoreDataText) {
        mRefreshLayout = ptrFrame;
        // No initContext call on this path; initRefreshAndLoadMore runs initRefresh first, which
        // supplies the context.
        if (mBaseRefreshFragment == null) {
            mBaseRefreshFragment = new BaseRefreshFragment();
        }
        mBaseRefreshFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshActivity.this.onLoadMore();
            }
        });
        // An empty noMoreDataText keeps the manager's default text, because the fragment sets the
        // text only when it is non-empty.
        mBaseRefreshFragment.initLoadMore(ptrFrame, noMoreDataText);
    }

    /**
     * 初始化加载更多
     *
     * @param noMoreDataText   自定义没有数据文本
     */
    public void initLoadMore(LoadMoreLayout rlFooterLoadMore, String noMoreDataText) {
        if (mBaseRefreshFragment == null) {
            mBaseRefreshFragment = new BaseRefreshFragment();
        }
        mBaseRefreshFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                /**
                 * 与mBaseRefreshFragment.initLoadMore(RefreshLayout refreshLayout, String noMoreDataText)
                 * 有区别，需自己区分底部按钮点击事件和底部加载更多的点击事件
                 */
                boolean isClickSwitch = mBaseRefreshFragment.isUserClickLoad();
                // isClickSwitch is read from the fragment before either hook runs; both hooks are
                // called, the no-argument one first, then the one that receives the flag.
                BaseRefreshActivity.this.onLoadMore();
                BaseRefreshActivity.this.onLoadMore(isClickSwitch);
            }
        });
        // Besides binding the footer, the fragment switches to the no-more-data state at once by
        // calling setNoMoreData(true).
        mBaseRefreshFragment.initLoadMore(rlFooterLoadMore, noMoreDataText);
    }

    /**
     * 初始化刷新和加载更多
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame) {
        initRefreshAndLoadMore(ptrFrame, "");
    }

    /**
     * 初始化刷新和加载更多
     *
     * @param noMoreDataText 自定义"没有数据"文本
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame, String noMoreDataText) {
        initRefresh(ptrFrame);
        initLoadMore(ptrFrame, noMoreDataText);
    }

    /**
     * 初始化刷新和加载更多
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame, LoadMoreLayout rlFooterLoadMore) {
        initRefresh(ptrFrame);
        // Passes the library's nothing-more string resource, so this overload always sets a
        // no-more-data text.
        initLoadMore(rlFooterLoadMore, getResources().getString(R.string.srl_footer_nothing));
    }

    /**
     * 初始化刷新和加载更多
     *
     * @param noMoreDataText 自定义没有加载更多数据文本
     */
    public void initRefreshAndLoadMore(@NonNull RefreshLayout ptrFrame, LoadMoreLayout footerLoadMore, String noMoreDataText) {
        initRefresh(ptrFrame);
        initLoadMore(footerLoadMore, noMoreDataText);
    }

    /**
     * 是否自动刷新
     *
     * @return true会去请求数据
     */
    public boolean autoRefresh() {
        // Returns false and starts nothing when the fragment does not exist yet.
        return mBaseRefreshFragment != null ? mBaseRefreshFragment.autoRefresh() : false;
    }


    /**
     * 完成刷新
     *
     * @param success :true=表示刷新成功；false=刷新失败
     */
    public void finishRefresh(boolean success) {
        // Reads the field directly, so calling this before any init or setter throws
        // NullPointerException.
        mBaseRefreshFragment.finishRefresh(success);
    }

    /**
     * 完成加载更多
     *
     * @param success :true=表示加载成功；false=加载失败
     * @param isNoMoreData   isNoMoreData = true是隐藏加载更多
     */
    public void finishLoadMore(boolean success, boolean isNoMoreData) {
        mBaseRefreshFragment.finishLoadMore(success, isNoMoreData);
    }

    /**
     * 完成刷新或加载更多
     *
     * @param isSuccess    true表示成功
     * @param isNoMoreData true表示没有更多数据
     */
    public void finishRefreshOrLoadMore(boolean isSuccess, boolean isNoMoreData) {
        mBaseRefreshFragment.finishRefreshOrLoadMore(isSuccess, isNoMoreData);
    }

    /**
     * 页脚触发率
     *
     * @param triggerRate 触发上拉的触发率
     */
    public void setFooterTriggerRate(float triggerRate) {
        // Goes through getBaseRefreshFragment, so it may run before an init method; the value is
        // kept in the fragment's RefreshManager.
        getBaseRefreshFragment().setFooterTriggerRate(triggerRate);
    }

    /**
     * 是否可用下拉刷新
     *
     * @param isEnabled true为可用,false为不可用
     */
    public void setEnableRefresh(boolean isEnabled) {
        getBaseRefreshFragment().setEnableRefresh(isEnabled);
    }

    /**
     * 是否可用加载更多
     *
     * @param isEnabled ture为可用，false为不可用
     */
    public void setEnableLoadMore(boolean isEnabled) {
        getBaseRefreshFragment().setEnableLoadMore(isEnabled);
    }

    /**
     * 是否可用加载更多
     *
     * @return true为可用，false为不可用
     */
    public boolean isEnableLoadMore() {
        return getBaseRefreshFragment().isEnableLoadMore();
    }

    /**
     * 完成刷新和设置 隐藏加载更多
     *
     * @param isNoMoreData True，表示不再加载更多数据，并隐藏加载更多View；false,正常的状态
     */
    public void setNoMoreData(boolean isNoMoreData) {
        mBaseRefreshFragment.setNoMoreData(isNoMoreData);
    }

    /**
     * 判断是有下一页
     */
    public void nextPage(boolean hasNextPage) {
        // true clears the no-more-data state and false sets it, via the fragment.
        mBaseRefreshFragment.nextPage(hasNextPage);
    }

    /**
     * @return 初始显示内容
     */
    public boolean isShowContentViewFirstly() {
        // Defaults to true before the fragment exists, matching the fragment's starting value.
        return mBaseRefreshFragment != null ? mBaseRefreshFragment.isShowContentViewFirstly() : true;
    }


    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // The default clears the no-more-data state when load-more is enabled; an override that
        // skips super leaves that state set after a refresh.
        if (mBaseRefreshFragment != null)
            mBaseRefreshFragment.onRefresh();
    }


    /**
     * 加载更多
     */
    public void onLoadMore() {

    }

    public void onLoadMore(boolean isClickSwitch) {
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    public void onRefreshFinish(boolean isTwoLevel) {

    }

    public void setHeader(RefreshHeader header) {
        // Kept as well as applied, so a later initRefresh can apply it again.
        mRefreshHeader = header;
        getBaseRefreshFragment().setRefreshHeader(header);
    }


    /**
     * 设置过度拖动
     */
    public void setEnableOverScrollDrag(boolean enabled) {
        getBaseRefreshFragment().setEnableOverScrollDrag(enabled);
    }

    /**
     * 头部触发率
     *
     * @param triggerRate 触发下拉刷新的触发率
     */
    public void setHeaderTriggerRate(float triggerRate) {
        getBaseRefreshFragment().setHeaderTriggerRate(triggerRate);
    }

    /**
     * 头部最大拖动率
     */
    public void setHeaderMaxDragRate(float DragRate) {
        getBaseRefreshFragment().setHeaderMaxDragRate(DragRate);
    }

    /**
     * 页脚最大拖动率
     */
    public void setFooterMaxDragRate(float DragRate) {
        getBaseRefreshFragment().setFooterMaxDragRate(DragRate);
    }

    /**
     * 刷头摩擦
     */
    public void setResistance(float resistance) {
        getBaseRefreshFragment().setResistance(resistance);
    }

    /**
     * 正在刷新的View停留的位置
     */
    public void setHeaderInsetStart(float offset) {
        // Creates the fragment if needed, so like the setters above it may be called before any
        // init method.
        getBaseRefreshFragment().setHeaderInsetStart(offset);
    }
}
