package com.cyredex.base.adapter;

import android.view.View;

/**
 * Supplies the item layouts and view holders of a list and binds each item's data.
 *
 * @param <T> item data
 * @param <H> view holder
 */
public interface IListViewCreator<T, H> {
    /**
     * @return the layout resource of items of this view type
     */
    int getItemView(int viewType);

    /**
     * Builds the holder for a view inflated from getItemView(viewType).
     */
    H getViewHolder(View view, int viewType);

    /**
     * Full bind of the item at pos. It is also used when a bind comes with no payload.
     */
    void updateViewAndData(int pos, T data, H viewHolder);

    /**
     * Partial update of an item with the payload given to notifyItemChanged.
     */
    void updateItemViewAndData(int pos, T data, H viewHolder, Object payload);
}
