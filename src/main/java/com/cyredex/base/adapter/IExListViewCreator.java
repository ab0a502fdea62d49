package com.cyredex.base.adapter;

import android.view.View;

/**
 * Supplies the group and child layouts and view holders of an expandable list and binds them.
 *
 * @param <P> group data
 * @param <V> group view holder
 * @param <C> child data
 * @param <H> child view holder
 */
public interface IExListViewCreator<P, V, C, H> {
    /**
     * @return the layout resource of groups of this view type
     */
    int getItemView(int itemViewType);

    /**
     * @return the layout resource of the children of this group with this child view type
     */
    int getItemView(int groupPosition, int childViewType);

    /**
     * Binds a group row. isExpanded lets the row show whether the group is open or closed.
     */
    void updateViewAndData(int position, P item, V viewHolder, boolean isExpanded);

    void updateViewAndData(int groupPosition, int childPosition, C item, H viewHolder);

    /**
     * Holder for a group view type. The overload that also takes groupPosition makes child
     * holders.
     */
    V getViewHolder(View convertView, int type);

    H getViewHolder(int groupPosition, View convertView, int type);
}
