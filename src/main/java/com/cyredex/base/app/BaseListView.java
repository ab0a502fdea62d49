/*
 * Keeps the item list for a list screen and links the host that owns it to the adapter a subclass
 * builds. The host, an activity or fragment given at construction, forwards data calls here;
 * initView passes mListData and this object, as item creator, to the subclass's initPullRefresh.
 * Creator callbacks such as item layout, view holder, binding, clicks and view types are then
 * passed back to the host when it implements the matching interface. Methods here never replace
 * the list instance, so whatever initPullRefresh keeps stays in step with later edits.
 */
package com.cyredex.base.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.cyredex.base.adapter.IListView;
import com.cyredex.base.adapter.IListViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * List View
 */
public abstract class BaseListView<T, H, V extends View> implements IView, IListView<T, H, V> {
    public Activity mActivity;
    public Fragment mFragment;

    /**
     * The host that receives the forwarded callbacks; the constructors store whatever they are
     * given, so the null checks below cover a missing host.
     */
    public IListView<T, H, V> mListImpl;

    public List<T> mListData = new ArrayList<T>();

    public BaseListView(IListView thiz, Activity act) {
        mListImpl = thiz;
        mActivity = act;
    }

    public BaseListView(IListView thiz, Fragment frag) {
        mListImpl = thiz;
        mFragment = frag;
    }

    public Context getContext() {
        // A fragment takes priority; its getContext is used even when an activity is also set.
        return mFragment != null ? mFragment.getContext() : mActivity;
    }

    public IListView<T, H, V> getListImpl() {
        return mListImpl;
    }

    @Override
    public int getContent() {
        return 0;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Prefers the stored activity, else the fragment's activity, else null; initPullRefresh
        // receives the shared list, not a copy.
        Activity activity = mActivity != null ? mActivity : mFragment == null ? null : mFragment.getActivity();
        initPullRefresh(activity, mListData, this);
    }

    @Override
    public void initListener() {

    }

    public abstract void initPullRefresh(Activity activity, List<T> list, IListViewCreator<T, H> creator);

    @Override
    public void setListData(List<T> listData) {
        // The copy is taken before clearing so that passing this same list back works: with
        // setListData(getListData()) holding three items, clearing first would empty the source
        // and leave zero items instead of three. A null argument just empties the list.
        List<T> source = listData == null ? null : new ArrayList<>(listData);
        mListData.clear();
        if (source != null) {
            mListData.addAll(source);
        }
    }

    @Override
    public List<T> getListData() {
        return mListData;
    }

    @Override
    public V getListView() {
        if (mListImpl != null) {
            return mListImpl.getListView();
        }
        return null;
    }

    /**
     * These edits change only the list and send no change notice; the host must call a notify
     * method afterwards.
     */
    @Override
    public void addAll(List<T> listData) {
        if (listData != null) {
            mListData.addAll(listData);
        }
    }

    @Override
    public void clear() {
        if (mListData != null) {
            mListData.clear();
        }
    }

    @Override
    public void addData(T t) {
        if (mListData != null) {
            mListData.add(t);
        }
    }

    @Override
    public void addData(T t, int position) {
        if (mListData != null) {
            // ArrayList accepts positions 0 through size; anything outside throws.
            mListData.add(position, t);
        }
    }

    @Override
    public void removeData(int position) {
        // Positions at or past the end are ignored; a negative position still reaches
        // ArrayList.remove, which throws.
        if (mListData == null || position >= mListData.size()) {
            return;
        }
        mListData.remove(position);
    }

    private View findViewById(int id) {
        if (mActivity != null) {
            return mActivity.findViewById(id);
        }
        if (mFragment != null) {
            return mFragment.getView().findViewById(id);
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListImpl instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) mListImpl).onItemClick(parent, view, position, id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListImpl instanceof AdapterView.OnItemLongClickListener) {
            return ((AdapterView.OnItemLongClickListener) mListImpl).onItemLongClick(parent, view, position, id);
        }
        return false;
    }

    @Override
    public int getItemView(int viewType) {
        // Returns 0 when the host does not implement IListViewCreator; getViewHolder likewise
        // returns null.
        if (mListImpl instanceof IListViewCreator) {
            return ((IListViewCreator<T, H>) mListImpl).getItemView(viewType);
        }
        return 0;
    }

    @Override
    public void updateViewAndData(int pos, T data, H viewHolder) {
        if (mListImpl instanceof IListViewCreator) {
            ((IListViewCreator<T, H>) mListImpl).updateViewAndData(pos, data, viewHolder);
        }
    }

    @Override
    public void updateItemViewAndData(int pos, T data, H vh, Object payload) {
        if (mListImpl instanceof IListViewCreator) {
            ((IListViewCreator<T, H>) mListImpl).updateItemViewAndData(pos, data, vh, payload);
        }
    }

    @Override
    public H getViewHolder(View view, int viewType) {
        if (mListImpl instanceof IListViewCreator) {
            return ((IListViewCreator<T, H>) mListImpl).getViewHolder(view, viewType);
        }
        return null;
    }

    @Override
    public int getItemViewType(int pos) {
        if (mListImpl != null) {
            return mListImpl.getItemViewType(pos);
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        if (mListImpl != null) {
            return mListImpl.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Forwards without a null check, unlike the view-type methods above.
        mListImpl.notifyDataSetChanged();
    }

}
