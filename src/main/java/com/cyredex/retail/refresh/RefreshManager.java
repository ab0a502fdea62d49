/*
 * Configures a pull-to-refresh container (a RefreshLayout) for pull-down refresh and bottom
 * load-more, and forwards later state changes to it. The layout must be given through
 * setRefreshLayout first: the init methods and most setters throw NullPointerException without it.
 * Most tuning fields (rates, inset, rebound, overscroll) reach the layout only when initRefresh or
 * initLoadMore runs, so set them before those calls. Load-more is served by the layout's own
 * footer, or by a registered CustomListView or LoadMoreLayout, which then take priority for
 * enable, finish, listener and no-more-data calls.
 */
package com.cyredex.retail.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.wrapview.CustomListView;
import com.cyredex.retail.refreshlayout.layout.SmartRefreshLayout;
import com.cyredex.retail.refreshlayout.layout.api.RefreshExtra;
import com.cyredex.retail.refreshlayout.layout.api.RefreshFooter;
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;
import com.cyredex.retail.refreshlayout.layout.constant.SpinnerStyle;
import com.cyredex.retail.refreshlayout.layout.footer.ClassicsFooter;
import com.cyredex.retail.refreshlayout.layout.header.RainbowHeader;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnMoveListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshFinishListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshListener;

/**
 * State lives in public mutable fields, so writing a field directly has the same deferred effect
 * as its setter: nothing changes on screen until an init method pushes it to the layout.
 */
public class RefreshManager {
    public static final float DEFAULT_HEADER_TRIGGER_RATE = 1.0F;//触发刷新距离 与 HeaderHeight 之比 OnRefreshListener
    public static final float DEFAULT_HEADER_MAX_DRAG_RATE = 2.5F;//最大下拉高度系数 MaxHeaderHeight = HeaderHeight * xxx
    public static final float DEFAULT_FOOTER_TRIGGER_RATE = 1.0F;//触发加载的视图显示下, 高度是FooterHeight的数值
    public static final float DEFAULT_FOOTER_MAX_DRAG_RATE = 2.5F;//最大上拉高度系数 MaxFooterHeight = FooterRefreshHeight * xxx
    public static final float DEFAULT_RESISTANCE_RATE = 0.5F;//下拉阻尼系数
    public static final float DEFAULT_FOOTER_RESISTANCE_RATE = 0.5F;//上拉阻尼系数
    public static final float DEFAULT_HEADER_AUTO_REFRESH_RATE = 1.5F;//自动刷新时下拉高度与HeaderHeight之比

    /**
     * These delays feed autoRefresh (100 ms wait, 250 ms animation) and the finish calls (500 ms
     * before the header or footer closes).
     */
    public static final int AUTO_REFRESH_DELAY = 100;//自动刷新延迟时间 ms
    public static final int AUTO_REFRESH_DURATION = 250;//自动刷新动画时长 ms
    public static final int FINISH_DELAY = 500;//完成刷新延迟时间 ms
    /**
     * Pushed by initRefresh through setDragRate; setResistance only updates this field, so call it
     * before initRefresh.
     */
    public float mResistanceRate = DEFAULT_RESISTANCE_RATE;
    public float mFooterResistanceRate = DEFAULT_FOOTER_RESISTANCE_RATE;
    public float mHeaderInsetStart = 0.0F;

    /**
     * Filled by initRefresh from the layout's first RefreshHeader child, or with a default
     * RainbowHeader, or set beforehand by setHeader.
     */
    public RefreshHeader header;
    public RefreshLayout mRefreshLayout;
    public RefreshFooter mRefreshFooter;
    public CustomListView mCustomListView;
    public LoadMoreLayout mLoadMoreLayout;
    public OnRefreshListener mOnRefreshListener;
    public OnLoadMoreListener mOnLoadMoreListener;
    public float mHeaderTriggerRate = DEFAULT_HEADER_TRIGGER_RATE;
    public float mHeaderMaxDragRate = DEFAULT_HEADER_MAX_DRAG_RATE;
    public float mFooterMaxDragRate = DEFAULT_FOOTER_MAX_DRAG_RATE;
    public float mFooterTriggerRate = DEFAULT_FOOTER_TRIGGER_RATE;
    public float mAutoRefreshDragRate = DEFAULT_HEADER_AUTO_REFRESH_RATE;

    public Drawable mHeaderImageDrawable;
    public boolean showImage = true;

    public int mReboundDuration = 400;
    /**
     * Pushed by initRefresh; the initLoadMore variants set it to true, so running initRefresh
     * after them keeps load-more on.
     */
    public Boolean isLoadMore = false;
    public boolean mEnableOverScrollDrag = true;
    /**
     * Becomes true only when initRefresh finds a header child inside the layout.
     */
    public boolean hasHeader = false;

    public void setRefreshLayout(@NonNull RefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * 初始化下拉刷新 支持自定义Header 详细请看 RefreshExtra接口的实现 类
     */
    public void initRefresh(Context context) {
        // Precondition: setRefreshLayout must run first.
        if (mRefreshLayout == null) {
            throw new NullPointerException("RefreshLayout is null");
        }

        // Only a SmartRefreshLayout is scanned; the first child implementing RefreshHeader wins,
        // and it replaces any header given earlier through setHeader.
        if (mRefreshLayout instanceof SmartRefreshLayout) {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) mRefreshLayout;
            int count = refreshLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = refreshLayout.getChildAt(i);
                if (child instanceof RefreshHeader) {
                    header = (RefreshHeader) child;
                    hasHeader = true;
                    break;
                }
            }
        }

        // A header given through setHeader survives here when the layout had no header child;
        // otherwise the default header is created.
        if (header == null && !hasHeader) {
            header = new RainbowHeader(context);
        }

        if (header != null && header instanceof RefreshExtra) {
            RefreshExtra refreshExtra = (RefreshExtra) header;
            mHeaderTriggerRate = refreshExtra.getTriggerRate();

            mRefreshLayout.setRefreshHeader(header);
        }

        if (header != null) {
            mRefreshLayout.setRefreshHeader(header);
        }

        // Options available only on SmartRefreshLayout: header image visibility from showImage,
        // and footer drag resistance from mFooterResistanceRate.
        if (mRefreshLayout instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) mRefreshLayout).setShowImageView(showImage);
            ((SmartRefreshLayout) mRefreshLayout).setFooterDragRate(mFooterResistanceRate);
        }

        // Copies the current field values into the layout; changing these fields later has no
        // effect until initRefresh runs again.
        mRefreshLayout.setHeaderTriggerRate(mHeaderTriggerRate);
        mRefreshLayout.setDragRate(mResistanceRate);
        mRefreshLayout.setHeaderInsetStart(mHeaderInsetStart);
        mRefreshLayout.setHeaderMaxDragRate(mHeaderMaxDragRate);

        mRefreshLayout.setEnableLoadMore(isLoadMore);

        mRefreshLayout.setEnableOverScrollDrag(mEnableOverScrollDrag);

        mRefreshLayout.setReboundDuration(mReboundDuration);
    }


    /**
     * 初始化 触底加载更多
     */
    public void initLoadMoreBlur(Context context, int footerHeight, int visibility) {
        if (mRefreshLayout == null) {
            throw new NullPointerException("RefreshLayout is null");
        }

        // The flag is set as well as applied, so a later initRefresh does not turn load-more back
        // off.
        isLoadMore = true;
        mRefreshLayout.setEnableLoadMore(isLoadMore);

        // A footer is built only when none exists; a footer passed through setRefreshFooter is
        // reused, and then the visibility argument is not applied to it.
        if (mRefreshFooter == null) {
            ClassicsFooter footer = new ClassicsFooter(context);
            mRefreshFooter = footer;
            footer.setSpinnerStyle(SpinnerStyle.Translate);
            footer.setProgressResource(R.drawable.icon_loading_bottom);
            footer.setArrowResource(R.drawable.icon_loading_bottom);
            footer.setVisibility(visibility);
        }

        mRefreshLayout.setRefreshFooter(mRefreshFooter);
        mRefreshLayout.setFooterMaxDragRate(mFooterMaxDragRate);
        mRefreshLayout.setFooterTriggerRate(mFooterTriggerRate); // 当 Footer View 底部显露出的高度是 Footer Heigth 的多少倍时，执行加载更多
        // Unlike initLoadMore(Context), a pull is required: no loading when content is shorter
        // than a page and no automatic loading on reaching the bottom.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false); //内容不满一页时，不允许上拉加载
        mRefreshLayout.setEnableAutoLoadMore(false);
        // Applied last, after the footer is attached to the layout.
        setFooterHeight(footerHeight);
    }

    /**
     * 初始化 触底加载更多
     */
    public void initLoadMore(Context context) {
        if (mRefreshLayout == null) {
            throw new NullPointerException("RefreshLayout is null");
        }

        isLoadMore = true;
        mRefreshLayout.setEnableLoadMore(isLoadMore);

        // Same one-time footer creation as initLoadMoreBlur, without setting visibility.
        if (mRefreshFooter == null) {
            ClassicsFooter footer = new ClassicsFooter(context);
            mRefreshFooter = footer;
            footer.setSpinnerStyle(SpinnerStyle.Translate);
            footer.setProgressResource(R.drawable.icon_loading_bottom);
            footer.setArrowResource(R.drawable.icon_loading_bottom);
        }
        mRefreshLayout.setRefreshFooter(mRefreshFooter);
        mRefreshLayout.setFooterMaxDragRate(mFooterMaxDragRate);
        mRefreshLayout.setFooterTriggerRate(mFooterTriggerRate);
        // Load-more also fires when the list does not fill the screen, and triggers automatically
        // on reaching the bottom.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true); //内容不满一页时，也允许上拉加载
        mRefreshLayout.setEnableAutoLoadMore(true);
    }

    /**
     * 自定义 加载更多视图
     */
    public void initLoadMore(Context mContext, ViewGroup loadMoreView) {
        // A null view is silently ignored; any other type besides the two supported ones throws.
        // The new view starts in the no-more-data state, and setNoMoreData throws if no
        // RefreshLayout has been set.
        if (null != loadMoreView) {
            if (loadMoreView instanceof CustomListView) {
                mCustomListView = (CustomListView) loadMoreView;
                mCustomListView.setEnableLoadMore(true);
                setNoMoreData(true);
            } else if (loadMoreView instanceof LoadMoreLayout) {
                mLoadMoreLayout = (LoadMoreLayout) loadMoreView;
                mLoadMoreLayout.setEnableLoadMore(true);
                setNoMoreData(true);
            } else {
                throw new RuntimeException("仅支持 继承 LoadMoreLayout 的 ViewGroup");
            }
        }
    }

    /**
     * 初始化 自定义加载更多
     */
    public void initLoadMore(Context mContext, @NonNull LoadMoreLayout loadMoreLayout) {
        // setEnableLoadMore now routes to this layout and turns off the RefreshLayout's own
        // load-more, so only one source loads; setNoMoreData still needs the RefreshLayout.
        mLoadMoreLayout = loadMoreLayout;

        setEnableLoadMore(true);
        setNoMoreData(true);
    }

    public RefreshHeader getHeader() {
        return header;
    }

    public void setHeader(RefreshHeader header) {
        this.header = header;
    }

    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    public void setRefreshFooter(RefreshFooter mRefreshFooter) {
        this.mRefreshFooter = mRefreshFooter;
    }

    public OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }

    /**
     * A non-null listener is passed on at once, which needs the RefreshLayout already set; a null
     * one is only stored and the layout keeps its previous listener.
     */
    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        if (null != mOnRefreshListener) {
            mRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        }
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    /**
     * Goes to the first available target: CustomListView, then LoadMoreLayout, then the
     * RefreshLayout. The last only receives it if its load-more is enabled at this moment, so call
     * this after an initLoadMore variant.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
        if (null != mOnLoadMoreListener) {
            if (mCustomListView != null) {
                mCustomListView.setOnLoadMoreListener(mOnLoadMoreListener);
            } else if (mLoadMoreLayout != null) {
                mLoadMoreLayout.setOnLoadMoreListener(mOnLoadMoreListener);
            } else if (mRefreshLayout != null && mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
            }
        }
    }

    /**
     * Stored only; initRefresh pushes it unless the header implements RefreshExtra, whose rate
     * wins.
     */
    public void setHeaderTriggerRate(float mHeaderTriggerRate) {
        this.mHeaderTriggerRate = mHeaderTriggerRate;
    }

    /**
     * Stored only; applied on the next initRefresh.
     */
    public void setHeaderMaxDragRate(float mHeaderMaxDragRate) {
        this.mHeaderMaxDragRate = mHeaderMaxDragRate;
    }

    /**
     * Stored only; applied on the next initLoadMore or initLoadMoreBlur.
     */
    public void setFooterMaxDragRate(float mFooterMaxDragRate) {
        this.mFooterMaxDragRate = mFooterMaxDragRate;
    }

    /**
     * Stored only; applied on the next initLoadMore or initLoadMoreBlur.
     */
    public void setFooterTriggerRate(float mFooterTriggerRate) {
        this.mFooterTriggerRate = mFooterTriggerRate;
    }

    public float getAutoRefreshDragRate() {
        return mAutoRefreshDragRate;
    }

    /**
     * Read on each autoRefresh call, so a change takes effect immediately; the default 1.5 opens
     * the header to one and a half times its height.
     */
    public void setAutoRefreshDragRate(float mAutoRefreshDragRate) {
        this.mAutoRefreshDragRate = mAutoRefreshDragRate;
    }

    public boolean isShowHeaderImage() {
        return showImage;
    }

    /**
     * Applied to the layout at once but showImage is not updated, so isShowHeaderImage and a later
     * initRefresh still use the old field value.
     */
    public void showHeaderImage(boolean isShow) {
        if (mRefreshLayout instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) mRefreshLayout).setShowImageView(isShow);
        }
    }

    public Drawable getHeaderImageDrawable() {
        return mHeaderImageDrawable;
    }

    /**
     * Unlike most setters, this one is applied at once when the layout is a SmartRefreshLayout;
     * otherwise it is only stored.
     */
    public void setHeaderImageDrawable(Drawable headerImageDrawable) {
        this.mHeaderImageDrawable = headerImageDrawable;
        if (mRefreshLayout instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) mRefreshLayout).setHeaderBackgroundDrawable(headerImageDrawable);
        }
    }

    public Boolean getLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(Boolean loadMore) {
        isLoadMore = loadMore;
    }

    public boolean isEnableOverScrollDrag() {
        return mEnableOverScrollDrag;
    }

    public void setEnableOverScrollDrag(boolean enableOverScrollDrag) {
        this.mEnableOverScrollDrag = enableOverScrollDrag;
    }

    /**
     * Priority matches the other routing methods: LoadMoreLayout asks the view, CustomListView
     * always counts as enabled, and otherwise the RefreshLayout answers, which must be set.
     */
    public boolean isEnableLoadMore() {
        if (mLoadMoreLayout != null) {
            return mLoadMoreLayout.isEnableLoadMore();
        }
        if (mCustomListView != null) {
            return true;
        }
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        return mRefreshLayout.isEnableLoadMore();
    }

    public void setHeaderHeight(float height) {
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        mRefreshLayout.setHeaderHeight(height);
    }

    public void setFooterHeight(float height) {
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        mRefreshLayout.setFooterHeight(height);
    }

    public boolean autoRefresh() {
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        // Example with defaults: waits 100 ms, then animates over 250 ms until the header is
        // pulled to 1.5 times its height; returns the layout's answer to the request.
        return this.mRefreshLayout.autoRefresh(AUTO_REFRESH_DELAY, AUTO_REFRESH_DURATION, mAutoRefreshDragRate);
    }

    public void setResistance(float resistance) {
        mResistanceRate = resistance;
    }

    public void finishRefresh(boolean success) {
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        // The header closes 500 ms after this call, showing a success or failure state according
        // to success.
        this.mRefreshLayout.finishRefresh(FINISH_DELAY, success);
    }

    public void finishLoadMore(boolean success, boolean noMoreData) {
        // A delegate view handles finishing alone; the RefreshLayout footer is left untouched.
        if (mCustomListView != null) {
            mCustomListView.finishLoadMore(success, noMoreData);
            return;
        }

        if (mLoadMoreLayout != null) {
            mLoadMoreLayout.finishLoadMore(success, noMoreData);
            return;
        }
        // The footer is finished only while it is actually Loading with load-more enabled;
        // otherwise the call does nothing, and it never throws when no layout is set.
        if (mRefreshLayout != null && mRefreshLayout.isEnableLoadMore() && mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(FINISH_DELAY, success, noMoreData);
        }
    }

    public void setEnableRefresh(boolean canRefresh) {
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        this.mRefreshLayout.setEnableRefresh(canRefresh);
        // While load-more is on, any no-more-data state is cleared, which also resets a delegate
        // view through setNoMoreData.
        if (this.mRefreshLayout.isEnableLoadMore()) {
            setNoMoreData(false);
        }
    }

    public void setEnableLoadMore(boolean canLoadMore) {
        // With a delegate view, the RefreshLayout's own load-more is forced off so the footer and
        // the delegate never load together.
        if (null != mCustomListView) {
            if (null != mRefreshLayout) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            mCustomListView.setEnableLoadMore(canLoadMore);
            return;
        }

        if (null != mLoadMoreLayout) {
            mLoadMoreLayout.setEnableLoadMore(canLoadMore);
            if (null != mRefreshLayout) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        // Only reached without a delegate, so the RefreshLayout is then required.
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }

        this.mRefreshLayout.setEnableLoadMore(canLoadMore);
    }

    public void setNoMoreData(boolean noMoreData) {
        // The delegate is updated before the layout check, so with no RefreshLayout set it changes
        // and then the call throws.
        if (null != mCustomListView) {
            mCustomListView.setNoMoreData(noMoreData);
        } else if (null != mLoadMoreLayout) {
            mLoadMoreLayout.setNoMoreData(noMoreData);
        }
        if (null == mRefreshLayout) {
            throw new NullPointerException("RefreshLayout is null");
        }
        // The layout's footer state changes only while its load-more is enabled.
        if (this.mRefreshLayout.isEnableLoadMore()) {
            this.mRefreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void setNoMoreDataText(String noMoreDataText) {
        if (mCustomListView != null) {
            mCustomListView.setNoMoreDataText(noMoreDataText);
        } else if (mLoadMoreLayout != null) {
            mLoadMoreLayout.setNoMoreDataText(noMoreDataText);
        }
        // Both a delegate and a ClassicsFooter may receive the text; other footer types are
        // skipped.
        if (mRefreshFooter != null && mRefreshFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mRefreshFooter).setNoMoreDataText(noMoreDataText);
        }
    }


    /**
     * 设置当前Header的开始高度
     */
    public void setHeaderInsetStart(float insetStart) {
        // Stored only; initRefresh applies it to the layout.
        mHeaderInsetStart = insetStart;
    }

    public RefreshState getStatus() {
        // Returns None when no layout is set, instead of throwing.
        return mRefreshLayout != null ? mRefreshLayout.getState() : RefreshState.None;
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        // Does nothing until a header exists (after initRefresh or setHeader) and implements
        // RefreshExtra.
        if (header != null && header instanceof RefreshExtra) {
            ((RefreshExtra) header).setOnMoveListener(onMoveListener);
        }
    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener onRefreshFinishListener) {
        // Same condition as setOnMoveListener: only a RefreshExtra header receives the listener,
        // otherwise it is dropped.
        if (header != null && header instanceof RefreshExtra) {
            ((RefreshExtra) header).setOnRefreshFinishListener(onRefreshFinishListener);
        }
    }
}
