/*
 * Hands every group and child list operation of an expandable-list activity to one BaseExListView
 * delegate. The delegate is built with this activity as both arguments and set up in initView,
 * after the base activity's own setup. The activity supplies the list view by id and the default
 * view types. Group data P exposes its children through IExList.
 */
package com.cyredex.base.app;

import android.widget.ExpandableListView;

import com.cyredex.base.adapter.IExList;
import com.cyredex.base.adapter.IExListView;

import java.util.List;

/**
 * Activity ( ExpandableListView ): groups and children shown through a BaseExListView delegate,
 * which calls back here for layouts, view holders and binding.
 */
public abstract class BaseExListActivity<P extends IExList<C>, V, C, H> extends BaseActivity implements IExListView<P, V, C, H, ExpandableListView> {

    /**
     * Built when the activity object is constructed, before onCreate, so it is already there for
     * every lifecycle callback.
     */
    public BaseExListView<P, V, C, H> mListViewImpl = new BaseExListView<>(this, this);

    public abstract int exListViewId();

    @Override
    public void initView() {
        // Base setup runs first, setting the init flag and the status bar, before the delegate's
        // own setup.
        super.initView();
        mListViewImpl.initView();
    }

    @Override
    public ExpandableListView getListView() {
        // Looked up on every call; returns null before the content view is set or when the id is
        // not in it.
        return (ExpandableListView) findViewById(exListViewId());
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // By default every child and group has type 0 and both counts return 0; subclasses that
        // use several layouts override these.
        return 0;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupViewTypeCount() {
        return 0;
    }

    @Override
    public int getChildViewTypeCount() {
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        mListViewImpl.notifyDataSetChanged();
    }

    @Override
    public void setListData(int groupPosition, List<C> listData) {
        mListViewImpl.setListData(groupPosition, listData);
    }

    @Override
    public void addAll(int groupPosition, List<C> listData) {
        mListViewImpl.addAll(groupPosition, listData);
    }

    @Override
    public void addData(int groupPosition, C data) {
        mListViewImpl.addData(groupPosition, data);
    }

    @Override
    public void addData(C data, int groupPosition, int childPosition) {
        mListViewImpl.addData(data, groupPosition, childPosition);
    }

    @Override
    public void removeData(int groupPosition, int childPosition) {
        mListViewImpl.removeData(groupPosition, childPosition);
    }

    @Override
    public void clear(int groupPosition) {
        mListViewImpl.clear(groupPosition);
    }

    @Override
    public List<C> getListData(int groupPosition) {
        return mListViewImpl.getListData(groupPosition);
    }

    @Override
    public void setListData(List<P> listData) {
        mListViewImpl.setListData(listData);
    }

    @Override
    public void addAll(List<P> listData) {
        mListViewImpl.addAll(listData);
    }

    @Override
    public void addData(P data) {
        mListViewImpl.addData(data);
    }

    @Override
    public void addData(P data, int position) {
        mListViewImpl.addData(data, position);
    }

    @Override
    public void removeData(int position) {
        mListViewImpl.removeData(position);
    }

    @Override
    public void clear() {
        mListViewImpl.clear();
    }

    @Override
    public List<P> getListData() {
        return mListViewImpl.getListData();
    }
}
