/*
 * Turns the base list fragment into a vertical grid of three spans by default, replacing the
 * RecyclerView's layout manager after the parent's view setup.
 */
package com.cyredex.base.app;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fragment ( grid view )
 */
public abstract class BaseGridFragment<T, H> extends BaseListFragment<T, H> {
    public final int SPAN_COUNT = 3;  // default 3
    public GridLayoutManager mGridLayoutMgr;
    public int mSpanCount = SPAN_COUNT;

    /**
     * Does nothing until initView has created the grid manager; after that it updates both the
     * stored count and the live layout.
     */
    public void setSpanCount(int spanCount) {
        if (mGridLayoutMgr != null) {
            mSpanCount = spanCount;
            mGridLayoutMgr.setSpanCount(spanCount);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Always starts from SPAN_COUNT.
        mGridLayoutMgr = new GridLayoutManager(getActivity(), SPAN_COUNT);
        mGridLayoutMgr.setOrientation(RecyclerView.VERTICAL);
        if (getListView() != null) {
            getListView().setLayoutManager(mGridLayoutMgr);
        }
    }
}
