/*
 * Wraps another RecyclerView adapter and shows header views, then its items, then footer views,
 * then at most one load-more row. Positions are shifted by the header count when calls are passed
 * on. getItemViewType gives extra rows negative types and records header and footer types, which
 * onCreateViewHolder checks to turn a type back into a view index; any other type goes to the
 * wrapped adapter. The load-more row counts only while the LoadMoreView is set and enabled and the
 * wrapped adapter has items. While this adapter has observers, mAdapterObserver relays the wrapped
 * adapter's changes at shifted positions.
 */
package com.cyredex.retail.refresh.wrapview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyredex.retail.refresh.listener.IFooter;
import com.cyredex.retail.refresh.listener.IHeader;
import com.cyredex.retail.refresh.listener.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class WrapExtraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IHeader, IFooter {
    /**
     * Set only by the second constructor; while it is null, isLoadMoreEnabled is false and no
     * load-more row is counted.
     */
    public LoadMoreView mLoadMoreView;
    public RecyclerView.ViewHolder mViewHolder;
    public static final int LOAD_MORE_VIEW = -1000;//到底部加载视图 附加
    /**
     * Header types are -100 plus the header index and footer types are -50 plus the footer index,
     * so the second header gets -99 and the second footer -49. getHeaderPosition and
     * getFooterPosition subtract the base to get the index back.
     */
    public static final int TYPE_HEADER_VIEW_MIN = -100;//添加头部 附加百位
    public static final int TYPE_FOOTER_VIEW_MIN = -50;//添加底部
    public List<View> mHeaderViews = new ArrayList<>();
    public List<View> mFooterViews = new ArrayList<>();

    /**
     * Filled by getHeaderViewType and getFooterViewType; onCreateViewHolder treats a type as a
     * header or footer only if it is in one of these lists.
     */
    public ArrayList<Integer> mHeaderViewTypes = new ArrayList<>(40);
    public ArrayList<Integer> mFooterViewTypes = new ArrayList<>(40);
    public RecyclerView.Adapter mAdapter;
    public Context mContext;
    public WrapExtraAdapter(Context context, @NonNull RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.mContext=context;
        this.mAdapter = adapter;
        this.mViewHolder=viewHolder;
    }
    public WrapExtraAdapter(Context context, @NonNull RecyclerView.Adapter adapter, LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
        this.mContext=context;
        this.mAdapter = adapter;
    }

    @Override
    public int getItemViewType(final int position) {
        // The item-count check matters because with an empty wrapped list getItemCount leaves out
        // the load-more row, yet isLoadMoreFooter would still match the last header or footer
        // position.
        boolean showFootView = mAdapter.getItemCount() > 0 && isLoadMoreFooter(position);
        if (showFootView) {
            return LOAD_MORE_VIEW;//加载更多
        } else if (isHeader(position)) {
            return getHeaderViewType(position);//头部
        } else if (isFooter(position)) {
            return getFooterViewType(position);//普通底部
        }
        // Wrapped rows start after the headers: with 2 headers, position 5 asks the wrapped
        // adapter about its item 3.
        return mAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViewTypes.contains(viewType)) {
            // Headers and footers reuse FooterViewHolder as a plain holder around the stored view.
            return new FooterViewHolder(mHeaderViews.get(getHeaderPosition(viewType)));
        } else if (mFooterViewTypes.contains(viewType)) {
            return new FooterViewHolder(mFooterViews.get(getFooterPosition(viewType)));
        } else if (isLoadMoreEnabled() && viewType == LOAD_MORE_VIEW) {
            return mViewHolder!=null?mViewHolder:new FooterViewHolder(mLoadMoreView.getLayout());
        } else {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only wrapped rows are bound; headers, footers and the load-more row keep their views as
        // given.
        if (mAdapter.getItemCount() > 0 && !isLoadMoreFooter(position) && !isFooter(position) && !isHeader(position)) {
            mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapter.getItemCount() == 0) {
            //没有数据时只显示头部和底部
            return mFooterViews.size() + mHeaderViews.size();
        }
        int loadMoreViewSize = isLoadMoreEnabled() ? 1 : 0;
        // For example, 1 header, 10 items, 2 footers and load-more enabled give 14 rows: footers
        // at 11 and 12, load-more at 13.
        return loadMoreViewSize + mFooterViews.size() + mHeaderViews.size() + mAdapter.getItemCount();
    }

    //适配GridLayoutManager 宽度跨度的处理
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if load-more is enabled when the adapter attaches, and
        // only on a GridLayoutManager. It gives headers, footers and the load-more row the full
        // span count and leaves other rows to the previous lookup, or 1 without one.
        if (isLoadMoreEnabled()){
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof GridLayoutManager)){
                return;
            }
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == LOAD_MORE_VIEW){
                        boolean footer = isLoadMoreFooter(position);
                        return footer ? gridManager.getSpanCount() : 1;
                    }else if (isFooter(position)){
                        return gridManager.getSpanCount();
                    }else if (isHeader(position)){
                        return gridManager.getSpanCount();
                    }
                    if (old != null) {
                        return old.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
        if (mAdapter != null){
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    //适配 StaggeredGridLayoutManager 跨度的处理
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // On a staggered grid only the load-more row is made full span; headers and footers are
        // left as they are.
        if (isStaggeredGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }
    public final boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }
    public final void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMoreFooter(position)) {
            StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(true);
        }
    }
    //判断是不是最后一个条目（加载更多）
    public final boolean isLoadMoreFooter(int position) {
        // When the wrapped list is empty, getItemCount omits the load-more row, so callers also
        // check the wrapped count, as getItemViewType and onBindViewHolder do.
        return isLoadMoreEnabled() && position == getItemCount() - 1;
    }

    private boolean isLoadMoreEnabled() {
        return mLoadMoreView != null && mLoadMoreView.isEnableLoadMore();
    }

    /**
     * Passes the wrapped adapter's changes on at this adapter's positions, past the headers, and
     * adds or drops the load-more row when the wrapped list stops or starts being empty.
     */
    public final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
        }
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            // An inserted count equal to the new total means the list was empty before, so the
            // load-more row appears too. For example, 5 items into an empty list with 1 header and
            // 1 footer put it at 7.
            if (isLoadMoreEnabled() && mAdapter.getItemCount() == itemCount) {
                notifyItemInserted(getItemCount() - 1);
            }
        }
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            // Once the list is empty the load-more row goes, and after the removal above its
            // position equals the new getItemCount. For example, with 1 header, 1 footer and 3
            // items it sat at 5, which becomes 2 once the 3 rows are gone.
            if (isLoadMoreEnabled() && mAdapter.getItemCount() == 0) {
                notifyItemRemoved(getItemCount());
            }
        }
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the start and target positions are passed on, each shifted by the header count.
            notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
        }
    };

    //同时注册到被包装的adapter
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // While this adapter has observers, the wrapped adapter has mAdapterObserver, so its own
        // notify calls reach the RecyclerView.
        if (null != mAdapter && !hasObservers()) {
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
        super.registerAdapterDataObserver(observer);
    }
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // super runs first so hasObservers already reflects the removal; the wrapped adapter is
        // released only when the last observer leaves.
        if (null != mAdapter && !hasObservers()) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
        }
    }
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public final boolean isHeader(int position) {
        return mHeaderViews.size() > 0 && getItemCount() >= mHeaderViews.size() && position < mHeaderViews.size();
    }

    public final boolean isFooter(int position) {
        // The footer range starts after headers and items and stops before the load-more row.
        return mFooterViews.size() > 0 && getItemCount() >= (mHeaderViews.size() + mFooterViews.size()) && (position >= mAdapter.getItemCount() + mHeaderViews.size() && position < mAdapter.getItemCount() + mHeaderViews.size() + mFooterViews.size());
    }

    public final int getHeaderViewType(int position) {
        // Each call records the type so that onCreateViewHolder recognizes it; header 0 maps to
        // -100.
        mHeaderViewTypes.add(position + TYPE_HEADER_VIEW_MIN);
        return position + TYPE_HEADER_VIEW_MIN;
    }
    public final int getFooterViewType(int position) {
        // Subtracting the wrapped count and the header count turns the position into a footer
        // index: with 1 header and 10 items, position 12 is footer 1 and gets -49.
        mFooterViewTypes.add(position + TYPE_FOOTER_VIEW_MIN - mAdapter.getItemCount() - mHeaderViews.size());
        return position + TYPE_FOOTER_VIEW_MIN - mAdapter.getItemCount() - mHeaderViews.size();
    }

    public final int getHeaderPosition(int viewType) {
        if (mHeaderViewTypes.contains(viewType)) {
            return viewType - TYPE_HEADER_VIEW_MIN;
        }
        return -1;
    }
    public final int getFooterPosition(int viewType) {
        if (mFooterViewTypes.contains(viewType)) {
            return viewType - TYPE_FOOTER_VIEW_MIN;
        }
        return -1;
    }
    @Override
    public void addFooter(View view) {
        mFooterViews.add(view);
        // The new footer pushes the load-more row down, hence the full refresh.
        notifyDataSetChanged();
    }
    @Override
    public void addHeader(View view) {
        mHeaderViews.add(view);
        // A new header shifts every later position, hence the full refresh.
        notifyDataSetChanged();
    }
    /**
     * Plain holder for header, footer and load-more views, which this adapter never binds.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
