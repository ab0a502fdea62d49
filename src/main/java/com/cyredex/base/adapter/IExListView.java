package com.cyredex.base.adapter;

import android.view.View;

import com.cyredex.base.app.IView;

import java.util.List;

/**
 * An expandable list screen: groups and their children, view types and change notification.
 */
public interface IExListView<P, V, C, H, E extends View> extends IView, IExListViewCreator<P, V, C, H> {
    /**
     * The expandable list widget that shows these groups and children.
     */
    E getListView();

    /**
     * @return the child view type, or 0 to leave it to the adapter
     */
    int getChildItemViewType(int groupPosition, int childPosition);

    /**
     * @return the group view type, or 0 to leave it to the adapter
     */
    int getGroupItemViewType(int groupPosition);

    int getGroupViewTypeCount();

    int getChildViewTypeCount();

    void notifyDataSetChanged();

    /**
     * Child operations take the group position first. The overloads without a group position act
     * on the list of groups.
     */
    void setListData(int groupPosition, List<C> listData);

    void addAll(int groupPosition, List<C> listData);

    void addData(int groupPosition, C data);

    /**
     * Inserts at childPosition within the group. The data comes first here, unlike addData(int,
     * C), which appends.
     */
    void addData(C data, int groupPosition, int childPosition);

    void removeData(int groupPosition, int childPosition);

    void clear(int groupPosition);

    List<C> getListData(int groupPosition);

    void setListData(List<P> listData);

    void addAll(List<P> listData);

    void addData(P data);

    void addData(P data, int position);

    void removeData(int position);

    void clear();

    List<P> getListData();
}
