/*
 * Shows an optional footer view after every item of another RecyclerView adapter. The wrapper
 * passes the inner adapter's item count, view types, holders and bindings straight through, and
 * adds one extra position at the end while footerView is set. Because the footer always comes
 * last, inner positions equal outer positions, so the observer registered in the constructor can
 * forward each change notice unchanged. The static helpers set or clear the footer on a
 * RecyclerView whose adapter is this wrapper and then refresh the whole list.
 */
package cn.fenvonix.widget.pullRefresh.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView's adapter and shows a footer view after its items; the pull-to-refresh
 * RecyclerView and GridView put their "no more data" view here.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any inner view type equal to this value would also be handled as the footer in
     * onCreateViewHolder.
     */
    public static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE;

    public final RecyclerView.Adapter innerAdapter;
    public View footerView;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Inner positions need no offset because the footer sits after them, so each notice is
        // forwarded as is.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * The RecyclerView's adapter must be this wrapper, since it is cast without a check, unlike in
     * removeFooterView.
     */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        adapter.footerView = view;
        adapter.notifyDataSetChanged();
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        // Does nothing when the list holds any other adapter.
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).footerView = null;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // For example, 20 inner items with a footer set give 21, and 20 without one.
        return innerAdapter.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the inner items reaches the footer branch; with 20 items,
        // that is position 20.
        return position < innerAdapter.getItemCount() ? innerAdapter.getItemViewType(position) : TYPE_FOOTER_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_VIEW) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the footer view as its
            // item view.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is skipped because its view needs no data.
        if (position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }
}
