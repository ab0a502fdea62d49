/*
 * Wraps another RecyclerView adapter and, when the load-more view is enabled and the inner list
 * has items, appends one footer row after the inner rows. The footer uses a supplied holder or an
 * inflated frame, and update() moves the load-more layout into that frame on each bind. Because
 * the footer is always last, every other position maps one to one onto the inner adapter, so calls
 * pass straight through. Grid and staggered layout managers are told to give the footer the full
 * row width, and data observers are registered on both adapters.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyredex.retail.refresh.R;
import com.cyredex.retail.refresh.RainbowLoadMoreView;
import com.cyredex.retail.refresh.listener.LoadMoreView;

/**
 * Class Note: 用于实现刷新
 */

public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type reported for the footer row; an inner adapter that also uses -5 would have its
     * rows treated as footer types by the span lookup.
     */
    public static final int FOOT_VIEW = -5;
    public Context mContext;

    public LoadMoreView mLoadMoreView;
    public RecyclerView.Adapter mAdapter;
    public RecyclerView.ViewHolder mViewHolder;

    public WrapAdapter(Context context, @NonNull RecyclerView.Adapter adapter) {
        this(context, adapter, new RainbowLoadMoreView(context));
    }

    public WrapAdapter(Context context, @NonNull RecyclerView.Adapter adapter, LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
        mContext = context;
        mAdapter = adapter;
    }

    public WrapAdapter(Context context, @NonNull RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder) {
        mLoadMoreView = new RainbowLoadMoreView(context);
        mContext = context;
        mAdapter = adapter;
        mViewHolder = viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, inner count 3 with load-more enabled gives this adapter 4 rows, and only
        // position 3 gets FOOT_VIEW.
        boolean showFootView = mAdapter.getItemCount() > 0 && isFooter(position);
        if (showFootView) {
            return FOOT_VIEW;
        } else {
            return mAdapter.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLoadMoreView.isEnableLoadMore() && viewType == FOOT_VIEW) {
            // A holder passed to the third constructor is returned for every footer request
            // instead of a new one.
            if (mViewHolder != null) {
                return mViewHolder;
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.refresh_view_load_more_frame, parent, false);
            return new FooterViewHolder(view);
        } else {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions before the footer equal inner positions, so no offset is needed.
        if (mAdapter.getItemCount() > 0 && !isFooter(position)) {
            mAdapter.onBindViewHolder(holder, position);
        }

        // Only holders built here as FooterViewHolder pull the load-more layout in; a supplied
        // holder is left as it is.
        if (isFooter(position) && holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).update();
        }
    }

    @Override
    public int getItemCount() {
        // An empty inner list hides the footer too, so nothing is shown at all.
        if (mAdapter.getItemCount() == 0) {
            return 0;
        }
        // For example, 10 inner items give 11 with load-more enabled and 10 without.
        return mLoadMoreView.isEnableLoadMore() ? mAdapter.getItemCount() + 1 : mAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mLoadMoreView.isEnableLoadMore()) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Without a grid there is no span lookup to install, so only the inner adapter is told
            // about the attach.
            if (!(manager instanceof GridLayoutManager)) {
                if (mAdapter != null) {
                    mAdapter.onAttachedToRecyclerView(recyclerView);
                }
                return;
            }

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // The lookup already on the manager is kept so that non-footer rows keep whatever
            // spans it gave them.
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == FOOT_VIEW) {//如果当前是footer的位置，那么该item占据整行，正常情况下占据1个单元格
                        // The footer spans all columns, e.g. 3 of 3; an inner row whose type
                        // equals FOOT_VIEW but is not last gets one cell.
                        return isFooter(position) ? gridManager.getSpanCount() : 1;
                    }
                    //如果有head或者footer，可以在这里添加判断对应的type，让其占据整行
                    if (old != null) {
                        return old.getSpanSize(position);
                    }
                    //其余情况返回1
                    return 1;
                }
            });
        }
        if (mAdapter != null) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Staggered grids have no span lookup, so full width is set on each item's layout params
        // as it attaches.
        if (isStaggeredGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }

        // The footer holder was not created by the inner adapter, so it is kept from the inner
        // adapter's attach and detach callbacks.
        if (mAdapter != null && !(holder instanceof FooterViewHolder)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mAdapter != null && !(holder instanceof FooterViewHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    public final boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * 瀑布流布局下，footer 占满整行，其余按需设置
     */
    public void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            // Callers must ensure the params are staggered ones, as onViewAttachedToWindow checks
            // before calling.
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(true);
            return;
        }

        // Subclasses opt in through isNeedFullSpan and pick rows with
        // isFullSpanForStaggeredGridLayout; by default non-footer spans are left untouched.
        if (isNeedFullSpan()) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(isFullSpanForStaggeredGridLayout(holder, position));
        }
    }

    public final boolean isFooter(int position) {
        // The footer is the last of this adapter's rows, so it depends on getItemCount and is
        // false for every position when load-more is off.
        return mLoadMoreView.isEnableLoadMore() && position == (getItemCount() - 1);
    }

    public boolean isNeedFullSpan() {
        return false;
    }

    public boolean isFullSpanForStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registering the observer on the inner adapter too lets its own notify calls reach the
        // RecyclerView unchanged, which works because inner positions equal outer ones.
        super.registerAdapterDataObserver(observer);
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(observer);
        }
    }


    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    /**
     * Every count, type and footer check reads mLoadMoreView, so the new view takes effect on the
     * next such call.
     */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private FooterViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Class Note: 将加载更多布局放入 footer 中
         */
        public final void update() {
            LinearLayout root = itemView.findViewById(R.id.root);
            // An Android view can have only one parent, so the shared load-more layout is detached
            // from its previous parent before being added here; otherwise addView would throw.
            ViewGroup mParent = (ViewGroup) mLoadMoreView.getLayout().getParent();

            if (mParent != null) {
                mParent.removeView(mLoadMoreView.getLayout());
            }
            root.addView(mLoadMoreView.getLayout());
        }
    }

}
