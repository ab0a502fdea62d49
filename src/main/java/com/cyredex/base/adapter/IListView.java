package com.cyredex.base.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A list screen: its data, its list view, item views and change notifications.
 *
 * @param <T> item data
 * @param <H> view holder
 * @param <V> the list view
 */
public interface IListView<T, H, V extends View> extends IListViewCreator<T, H>, IListAction {
    /**
     * Replaces the whole item list. A notifyDataSetChanged is needed for the view to show it.
     */
    void setListData(List<T> listData);

    List<T> getListData();

    V getListView();

    void addAll(List<T> listData);

    void clear();

    void addData(T data);

    void addData(T data, int position);

    void removeData(int position);

    /**
     * @return the view type of the item at pos, or -1 to leave it to the adapter
     */
    int getItemViewType(int pos);

    /**
     * Number of distinct values that getItemViewType can return.
     */
    int getViewTypeCount();

    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    /**
     * With RecyclerViewAdapter, a payload leads to updateItemViewAndData instead of a full rebind.
     */
    void notifyItemChanged(int position, @Nullable Object payload);

    void notifyItemRangeChanged(int positionStart, int itemCount);

    void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload);

    /**
     * Insert, move and remove notices go after the matching change to the list data, or positions
     * get out of step.
     */
    void notifyItemInserted(int position);

    void notifyItemMoved(int fromPosition, int toPosition);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void notifyItemRemoved(int position);

    void notifyItemRangeRemoved(int positionStart, int itemCount);
}
