/*
 * Wraps another RecyclerView adapter with an optional load-previous header at position 0 and an
 * optional load-more footer at the end, both present only while the inner list has items. When the
 * header is enabled, each inner row sits one position later, so types and binds shift the position
 * down by one. Header and footer holders wrap the layouts of the LoadPreView and LoadMoreView
 * directly. Inner change events reach the RecyclerView through mAdapterObserver, which shifts them
 * past the header or refreshes everything when the list becomes empty or stops being empty.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyredex.retail.refresh.listener.LoadMoreView;
import com.cyredex.retail.refresh.listener.LoadPreView;

/**
 * Class Note: 用于实现刷新
 */

public class WrapAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types for the footer and header rows; they are negative to stay apart from
     * typical inner view types.
     */
    public static final int FOOT_VIEW = -5;
    public static final int HEAD_VIEW = -4;

    public Context mContext;

    public LoadMoreView mLoadMoreView;
    /**
     * Null when the three-argument constructor is used; each header check tests for null first.
     */
    public LoadPreView mLoadPreView;
    public RecyclerView.Adapter mAdapter;

    public WrapAdapter2(Context context, @NonNull RecyclerView.Adapter adapter, LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
        mContext = context;
        mAdapter = adapter;
    }

    public WrapAdapter2(Context context, @NonNull RecyclerView.Adapter adapter, LoadMoreView loadMoreView, LoadPreView loadPreView) {
        mLoadMoreView = loadMoreView;
        mLoadPreView = loadPreView;
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so with an empty inner list no position reaches it.
        boolean footView = mAdapter.getItemCount() > 0 && isFooter(position);
        boolean headView = isHeader(position);

        if (footView) {
            return FOOT_VIEW;
        } else if (headView) {
            return HEAD_VIEW;
        } else {
            // For example, with the header enabled, outer position 2 asks the inner adapter for
            // the type of its row 1.
            return mAdapter.getItemViewType((mLoadPreView != null && mLoadPreView.isEnableLoadPre()) ? position - 1 : position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW || viewType == HEAD_VIEW) {
            if (viewType == FOOT_VIEW) {
                // The LoadMoreView and LoadPreView layouts are used as the item views themselves,
                // so one instance of each is put in the list.
                return new FooterViewHolder(mLoadMoreView.getLayout());
            } else {
                // HEAD_VIEW is only reported while mLoadPreView is non-null and enabled, so
                // getLayout is reached only in that case.
                return new HeadViewHolder(mLoadPreView.getLayout());
            }
        } else {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows have no binding work of their own.
        if (isFooter(position)) {
            return;
        }
        if (isHeader(position)) {
            return;
        }
        if (mAdapter.getItemCount() > 0) {
            // isHeader(0) is true exactly when the header is enabled, so it serves as the offset
            // test.
            if (isHeader(0)) {
                position = position - 1;
            }
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 inner items with both enabled gives 7: header at 0, items at 1 to 5,
        // footer at 6.
        if (mAdapter.getItemCount() == 0) {
            return 0;
        }

        int count = mAdapter.getItemCount();
        if (mLoadMoreView.isEnableLoadMore()) {
            count += 1;
        }

        if (mLoadPreView != null && mLoadPreView.isEnableLoadPre()) {
            count += 1;
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is only replaced when a header or footer can exist.
        if (mLoadMoreView.isEnableLoadMore() || (mLoadPreView != null && mLoadPreView.isEnableLoadPre())) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof GridLayoutManager)) {
                return;
            }

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Only the footer is widened here; HEAD_VIEW rows go to the previous lookup or
                    // take one cell.
                    if (type == FOOT_VIEW) {//如果当前是footer的位置，那么该item占据整行，正常情况下占据1个单元格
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
        if (isStaggeredGridLayout(holder)) {
            // Only the footer gets full width in a staggered grid; other rows keep their default
            // span.
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }

    public final boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * 瀑布流布局下，footer 占满整行
     */
    public final void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(true);
        }
    }

    public final boolean isHeader(int position) {
        // Position 0 is the header only while load-previous is enabled; with an empty inner list
        // getItemCount is 0, so no position exists.
        return (mLoadPreView != null && mLoadPreView.isEnableLoadPre() && position == 0);
    }

    public final boolean isFooter(int position) {
        return mLoadMoreView.isEnableLoadMore() && position == (getItemCount() - 1);
    }

    /**
     * Passes the inner adapter's changes on at this adapter's positions, past the header. When the
     * inner list stops or starts being empty, the header and footer come or go with it, so the
     * whole list is changed.
     */
    public final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // For example, with the header on, an inner change at 2 is reported at 3.
            notifyItemRangeChanged(positionStart + (isHeader(0) ? 1 : 0), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // When the count equals the inserted count the inner list was empty before, so header
            // and footer appear and the whole list is refreshed; e.g. inserting 3 into nothing
            // leaves a count of 3.
            if (mAdapter.getItemCount() == itemCount) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart + (isHeader(0) ? 1 : 0), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // The removal emptied the inner list, so header and footer disappear too.
            if (mAdapter.getItemCount() == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeRemoved(positionStart + (isHeader(0) ? 1 : 0), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only one item is moved, at the shifted from and to positions, e.g. 1 to 4 becomes 2
            // to 5 with the header on.
            notifyItemMoved(fromPosition + (isHeader(0) ? 1 : 0), toPosition + (isHeader(0) ? 1 : 0));
        }
    };

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // While this adapter has observers, the inner adapter has mAdapterObserver, so its own
        // notify calls reach the RecyclerView.
        if (mAdapter != null && !hasObservers()) {
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // Once the last observer leaves, the relay is removed so the inner adapter stops calling
        // back into this one.
        if (mAdapter != null && !hasObservers()) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

}
