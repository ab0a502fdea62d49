/*
 * Keeps a two-level list of groups, each with its own child list, and shows it through an
 * ExpandableListView adapter. initView builds an ExListViewAdapter over mListData. The adapter's
 * creator callbacks and view-type queries are routed back into this object, which forwards them to
 * mListImpl; the list view itself also comes from mListImpl. The data methods edit mListData, or
 * one group's child list, in place and then refresh the adapter, so edits made before initView are
 * only stored. Edit methods that take a position ignore out-of-range values instead of throwing,
 * and still notify the adapter.
 */
package com.cyredex.base.app;

import android.app.Activity;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.cyredex.base.adapter.ExListViewAdapter;
import com.cyredex.base.adapter.IExList;
import com.cyredex.base.adapter.IExListView;
import com.cyredex.base.adapter.IExListViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * P is the group item, which carries a list of C children; V and H are the view holders for group
 * rows and child rows.
 */
public class BaseExListView<P extends IExList<C>,V,C,H> implements IExListView<P,V,C,H,ExpandableListView> {

    public Activity mActivity = null;
    public Fragment mFragment = null;
    /**
     * Stays null until initView runs, which is why every mutator checks it before notifying.
     */
    public ExListViewAdapter<P,V,C,H> mAdapter;
    /**
     * This class never reassigns the field; the setters replace its contents in place, so it stays
     * the same object that initView passes to the adapter.
     */
    public List<P> mListData = new ArrayList<>();
    /**
     * Supplies the list view, row layouts, view holders, binding and view types; nearly every
     * callback here ends up in this object.
     */
    public IExListView<P,V,C,H,ExpandableListView> mListImpl;


    /**
     * The activity becomes the adapter's context in initView.
     */
    public BaseExListView(IExListView impl,Activity act){
        mListImpl = impl;
        mActivity = act;
    }


    /**
     * The context is read from the fragment's activity only when initView runs, so the fragment
     * should be attached by then; otherwise the adapter gets a null context.
     */
    public BaseExListView(IExListView impl,Fragment fragment){
        mListImpl = impl;
        mFragment = fragment;
    }

    @Override
    public int getContent() {
        // Returns 0, meaning no layout of its own; rows come from getItemView.
        return 0;
    }

    @Override
    public void initView() {
        Activity act = mActivity;

        // An explicit activity wins; the fragment route is used only for the fragment constructor.
        if (act == null){
            act = mFragment == null ? null : mFragment.getActivity();
        }

         // Each creator call goes to this class's method of the same name, which then reaches
         // mListImpl, so a subclass can override either here or in the impl.
         mAdapter = new ExListViewAdapter<P, V, C, H>(act,mListData,new IExListViewCreator<P, V ,C, H>() {
            @Override
            public int getItemView(int itemViewType) {
                return BaseExListView.this.getItemView(itemViewType);
            }

            @Override
            public int getItemView(int groupPosition, int childViewType) {
                return BaseExListView.this.getItemView(groupPosition, childViewType);
            }

            @Override
            public void updateViewAndData(int position, P item, V viewHolder, boolean isExpanded) {
                BaseExListView.this.updateViewAndData(position, item, viewHolder, isExpanded);
            }

            @Override
            public void updateViewAndData(int groupPosition, int childPosition, C item, H viewHolder) {
                BaseExListView.this.updateViewAndData(groupPosition, childPosition, item, viewHolder);
            }

            @Override
            public V getViewHolder(View convertView, int type) {
                return BaseExListView.this.getViewHolder(convertView, type);
            }

            @Override
            public H getViewHolder(int groupPosition,View v,int type) {
                return BaseExListView.this.getViewHolder(groupPosition,v,type);
            }
        }){
             // The impl is asked first and 0 counts as "no answer": an impl child type of 2 is
             // used as is, while 0 falls back to super.getChildType, so type 0 always resolves
             // through the adapter default.
             @Override
             public int getChildType(int groupPosition, int childPosition) {
                 int type = mListImpl.getChildItemViewType(groupPosition,childPosition);
                 if (type == 0){
                     type =   super.getChildType(groupPosition,childPosition);
                 }
                 return type;
             }

             @Override
            public int getChildTypeCount() {
                // The same 0-means-default rule applies to counts: an impl count of 3 gives 3
                // child types, and 0 gives super.getChildTypeCount().
                int type = mListImpl.getChildViewTypeCount();
                if (type == 0){
                    type =   super.getChildTypeCount();
                }
                return type;
             }

             @Override
             public int getGroupType(int groupPosition) {
                 int type = mListImpl.getGroupItemViewType(groupPosition);
                 if (type == 0){
                     type =   super.getGroupType(groupPosition);
                 }
                 return type;
             }

             @Override
            public int getGroupTypeCount() {
                 int type = mListImpl.getGroupViewTypeCount();
                 if (type == 0){
                     type =   super.getGroupTypeCount();
                 }
                 return type;
            }
        };

        // The adapter is attached only if the impl already has its ExpandableListView; otherwise
        // it is built but not attached, and notifyDataSetChanged still targets it.
        if (getListView() != null){
            getListView().setAdapter(mAdapter);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public ExpandableListView getListView() {
        return mListImpl.getListView();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return mListImpl.getChildItemViewType(groupPosition,childPosition);
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return mListImpl.getGroupItemViewType(groupPosition);
    }

    @Override
    public int getGroupViewTypeCount() {

        return mListImpl.getGroupViewTypeCount();
    }

    @Override
    public int getChildViewTypeCount() {

        return mListImpl.getChildViewTypeCount();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListData(int groupPosition, List<C> listData) {
        // Replaces one group's children. An out-of-range group leaves the data unchanged.
        if (mListData != null && groupPosition >= 0 && groupPosition < mListData.size()){
            if (mListData.get(groupPosition).getList() != null){
                // The copy comes before clear so that passing the group's own list, for example
                // the result of getListData(groupPosition), does not empty the source before
                // addAll reads it.
                List<C> source = new ArrayList<>(listData);
                mListData.get(groupPosition).getList().clear();
                mListData.get(groupPosition).getList().addAll(source);
            }else{
                // A group with no child list yet is given the caller's list object through
                // setList.
                mListData.get(groupPosition).setList(listData);
            }
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addAll(int groupPosition, List<C> listData) {
        // Appends to the group's children; a null child list is handled as in setListData, by
        // handing the caller's list to setList.
        if (mListData != null && groupPosition >= 0 && groupPosition < mListData.size()){
            if (mListData.get(groupPosition).getList() != null){

                mListData.get(groupPosition).getList().addAll(listData);
            }else{
                mListData.get(groupPosition).setList(listData);
            }
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(int position, C t) {
        // Appends one child to the group at position. Unlike addAll, a group whose child list is
        // null is left unchanged.
        if (mListData != null && position >= 0 && position < mListData.size()){
            if (mListData.get(position).getList() != null){
                mListData.get(position).getList().add(t);
            }
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(C data, int groupPosition,int childPosition) {
        if (mListData != null && groupPosition >= 0 && groupPosition < mListData.size()){
            // childPosition must be an existing index, so this can insert before any child but
            // never after the last one. With 3 children, 0..2 insert and 3 is ignored;
            // addData(int, C) appends.
            if (mListData.get(groupPosition).getList() != null && childPosition >= 0 && childPosition < mListData.get(groupPosition).getList().size()){
                mListData.get(groupPosition).getList().add(childPosition,data);
            }
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeData(int position, int childPosition) {
        if (mListData != null && position >= 0 && position < mListData.size()){
                // childPosition is an int, so the index-based remove is used, not removal by
                // value.
                if (mListData.get(position).getList() != null && childPosition >= 0 && childPosition < mListData.get(position).getList().size()){
                    mListData.get(position).getList().remove(childPosition);
                }
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clear(int position) {
        // Empties the group's children but keeps the group entry itself.
        if (mListData != null && position >= 0 && position < mListData.size()){
            if (mListData.get(position).getList() != null){
                mListData.get(position).getList().clear();
            }
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<C> getListData(int groupPosition) {
        // Returns the group's live child list, or null when groupPosition is at or past the group
        // count.
        if (mListData != null && groupPosition < mListData.size()){
            return mListData.get(groupPosition).getList();
        }
        return null;
    }

    @Override
    public void setListData(List<P> listData) {
        if (mListData != null){
            // Copied before clear for the same reason as the per-group setListData: passing
            // getListData() itself would otherwise wipe the source.
            List<P> source = new ArrayList<>(listData);
            mListData.clear();
            mListData.addAll(source);
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addAll(List<P> listData) {
        if (mListData != null){
            mListData.addAll(listData);
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(P p) {
        if (mListData != null){
            mListData.add(p);
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(P p, int position) {
        // position must be below the current size, so inserting at the end is ignored: with 2
        // groups, 0 and 1 are accepted and 2 is dropped; addData(P) appends.
        if (mListData != null && position >= 0 && position < mListData.size()){
            mListData.add(position,p);
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void removeData(int position) {
        if (mListData != null && position >= 0 && position < mListData.size()){
                mListData.remove(position);
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        if (mListData != null){
            mListData.clear();
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public List<P> getListData() {
        // Returns the live list; changes made through it are not followed by notifyDataSetChanged,
        // so callers must refresh themselves.
        return mListData;
    }

    @Override
    public int getItemView(int itemViewType) {
        // The layout, binding and holder methods below are what the adapter's creator reaches;
        // each hands the call straight to mListImpl.
        return mListImpl.getItemView(itemViewType);
    }

    @Override
     public int getItemView(int groupPosition,int itemViewType){
        return mListImpl.getItemView(groupPosition, itemViewType);
    }

    @Override
    public void updateViewAndData(int position, P group, V viewHolder, boolean isExpanded) {
        mListImpl.updateViewAndData(position, group, viewHolder, isExpanded);
    }

    @Override
    public void updateViewAndData(int groupPosition, int childPosition, C data, H viewHolder) {
        mListImpl.updateViewAndData(groupPosition, childPosition, data, viewHolder);
    }

    @Override
    public V getViewHolder(View view, int viewType) {
        return mListImpl.getViewHolder(view,viewType);
    }

    @Override
    public H getViewHolder(int groupPosition,View v,int viewType) {
        return mListImpl.getViewHolder(groupPosition,v, viewType);
    }
}
