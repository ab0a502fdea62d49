/*
 * Adapts a list of groups, each holding its own child list, to an ExpandableListView. Counts and
 * items come from mList and each group's getList. mCreator supplies layouts, holders and binding
 * through its group overloads for group rows and its child overloads, which also take the group
 * position, for child rows. A view is inflated only when none is recycled, and it is rebound on
 * every call.
 */
package com.cyredex.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * ExpandableListView adapter over a list of groups whose layouts, holders and binding come from an
 * IExListViewCreator; each view keeps its holder as its tag.
 */
public class ExListViewAdapter<P extends IExList<C>, V, C, H> extends BaseExpandableListAdapter {
    public Activity mActivity;
    public List<P> mList;
    public IExListViewCreator<P, V, C, H> mCreator;

    public ExListViewAdapter(Activity activity, List<P> list, IExListViewCreator<P, V, C, H> creator) {
        mActivity = activity;
        mList = list;
        mCreator = creator;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty, and a group whose child list is null shows no
        // children.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = mList.get(groupPosition).getList();
        return children == null ? 0 : children.size();
    }

    @Override
    public P getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids shift when groups or children move.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        V holder;
        if (convertView == null) {
            int type = getGroupType(groupPosition);
            // Inflation and holder creation happen only for a new view, using the type that
            // getGroupType returns for this group.
            convertView = LayoutInflater.from(mActivity).inflate(mCreator.getItemView(type), parent, false);
            holder = mCreator.getViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            // A recycled view comes back with the tag set when it was created, so the tag is cast
            // back to V without a check.
            holder = (V) convertView.getTag();
        }
        // Binding runs for new and recycled views alike, so updateViewAndData must set every field
        // it uses.
        mCreator.updateViewAndData(groupPosition, getGroup(groupPosition), holder, isExpanded);
        return convertView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            int type = getChildType(groupPosition, childPosition);
            // Child layouts are chosen by group position as well as by type.
            convertView = LayoutInflater.from(mActivity).inflate(mCreator.getItemView(groupPosition, type), parent, false);
            holder = mCreator.getViewHolder(groupPosition, convertView, type);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        mCreator.updateViewAndData(groupPosition, childPosition, getChild(groupPosition, childPosition), holder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
