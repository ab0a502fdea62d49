/*
 * Base for a fragment that shows a RecyclerView list with pull-to-refresh and load-more, mirroring
 * the list activity base. The fragment owns no item storage: data edits, reads and change notices
 * are passed to the mListViewImpl helper, and the helper calls back into the fragment for the list
 * view, item layouts, holders, binding and clicks. Parent lifecycle steps run before the helper's,
 * and the refresh layout is found in initView, which must precede any refresh or load-more setup.
 * Subclasses give the view ids and implement item binding.
 */
package com.cyredex.base.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyredex.base.R;
import com.cyredex.base.adapter.IListAction;
import com.cyredex.base.adapter.IListView;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refreshlayout.layout.SmartRefreshLayout;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;

import java.util.List;

/**
 * Fragment ( List view )
 */
public abstract class BaseListFragment<T, H> extends BaseFragment implements IListView<T, H, RecyclerView>, IListAction {
    /**
     * Built together with the fragment object, passing this fragment as both callback host and
     * owning Fragment; the notify overrides below only reach it while it is a BaseRecyclerView.
     */
    public BaseListView mListViewImpl = new BaseRecyclerView<>(this, this);
    public SmartRefreshLayout mRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        mListViewImpl.initData();
    }

    @Override
    public void initView() {
        super.initView();
        mListViewImpl.initView();
        // Found only after the helper's initView; before this the field is null.
        mRefreshLayout = (SmartRefreshLayout) findViewById(refreshViewId());
    }

    public abstract int refreshViewId();

    public abstract int recyclerViewViewId();

    @Override
    public RecyclerView getListView() {
        // Looked up again on each call; a missing view yields null, which the grid subclass checks
        // before setting its layout manager.
        return (RecyclerView) findViewById(recyclerViewViewId());
    }

    @Override
    public void initListener() {
        super.initListener();
        mListViewImpl.initListener();
    }

    @Override
    public void setListData(List<T> listData) {
        mListViewImpl.setListData(listData);
    }

    @Override
    public List<T> getListData() {
        // Returns the helper's own list, not a copy, so edits to it change what the adapter shows
        // once notified.
        return mListViewImpl.getListData();
    }

    @Override
    public void addAll(List<T> listData) {
        mListViewImpl.addAll(listData);
    }

    @Override
    public void clear() {
        mListViewImpl.clear();
    }

    @Override
    public void addData(T data) {
        mListViewImpl.addData(data);
    }

    @Override
    public void addData(T data, int position) {
        mListViewImpl.addData(data, position);
    }

    @Override
    public void removeData(int position) {
        mListViewImpl.removeData(position);
    }

    @Override
    public int getItemViewType(int pos) {
        // Returns -1 like BaseListView does without a host; override it together with
        // getViewTypeCount when items use more than one layout.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return -1;
    }

    @Override
    public void notifyDataSetChanged() {
        mListViewImpl.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        // The cast is guarded; any other helper type makes this and the following notify methods
        // silent no-ops.
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemChanged(position);
        }
    }

    @Override
    public void notifyItemChanged(int position, @Nullable Object payload) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemChanged(position, payload);
        }
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    @Override
    public void notifyItemInserted(int position) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemInserted(position);
        }
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void notifyItemRemoved(int position) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemRemoved(position);
        }
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    @Override
    public void updateItemViewAndData(int pos, T data, H vh, Object payload) {
        // Drops the payload and rebinds the whole item through updateViewAndData.
        updateViewAndData(pos, data, vh);
    }

    public void setSupportHeadAndFoot(boolean value) {
        // Only a BaseRecyclerView helper receives this setting.
        if (mListViewImpl instanceof BaseRecyclerView) {
            ((BaseRecyclerView) mListViewImpl).setSupportHeadAndFoot(value);
        }
    }

    //************************************* ListAction ******************************************//

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // False marks the long press as not consumed.
        return false;
    }

    //************************************* Refresh ******************************************//

    public void initRefresh() {
        // Uses the layout from initView, so it must come after it.
        super.initRefresh(mRefreshLayout);
    }

    public void initLoadMore() {
        // Uses the refresh layout for load-more as well, with the base_srl_footer_nothing string
        // as the default text.
        initLoadMore(mRefreshLayout, getString(R.string.base_srl_footer_nothing));
    }

    public void initLoadMore(String nothingText) {
        initLoadMore(mRefreshLayout, nothingText);
    }

    public void initLoadMore(LoadMoreLayout loadMoreLayout) {
        // Load-more uses the caller's layout instead of the refresh layout.
        initLoadMore(loadMoreLayout, getString(R.string.base_srl_footer_nothing));
    }

    public void initRefreshAndLoadMore() {
        initRefreshAndLoadMore(mRefreshLayout, getString(R.string.base_srl_footer_nothing));
    }

    public void initRefreshAndLoadMore(String nothingText) {
        initRefreshAndLoadMore(mRefreshLayout, nothingText);
    }

    public void initRefreshAndLoadMore(LoadMoreLayout loadMoreLayout) {
        // Refresh uses mRefreshLayout; load-more uses the given layout and the default text.
        initRefreshAndLoadMore(mRefreshLayout, loadMoreLayout, getString(R.string.base_srl_footer_nothing));
    }

    public void initRefreshAndLoadMore(LoadMoreLayout loadMoreLayout, String nothingText) {
        initRefreshAndLoadMore(mRefreshLayout, loadMoreLayout, nothingText);
    }

    @Override
    public void initRefreshAndLoadMore(@NonNull RefreshLayout refreshLayout, LoadMoreLayout loadMoreLayout) {
        // Adds the default text to the parent's two-layout form.
        initRefreshAndLoadMore(refreshLayout, loadMoreLayout, getString(R.string.base_srl_footer_nothing));
    }

}
