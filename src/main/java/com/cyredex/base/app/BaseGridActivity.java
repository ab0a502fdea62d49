/*
 * Variant of BaseListActivity that lays out its list view as a vertical grid.
 */
package com.cyredex.base.app;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

abstract public class BaseGridActivity<T, H> extends BaseListActivity<T, H> {

    public final int SPAN_COUNT = 3;
    public GridLayoutManager mGridLayoutMgr;

    public int mSpanCount = SPAN_COUNT;

    public void setSpanCount(int spanCount)
    {

        // Calls made before initView find no manager and change nothing; initView itself always
        // starts the grid at SPAN_COUNT (3) columns.
        if(null != mGridLayoutMgr)
        {
            mSpanCount = spanCount;
            mGridLayoutMgr.setSpanCount(mSpanCount);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mGridLayoutMgr = new GridLayoutManager(this, SPAN_COUNT);
        mGridLayoutMgr.setOrientation(RecyclerView.VERTICAL);
        if (getListView() != null)
            getListView().setLayoutManager(mGridLayoutMgr);
    }

}
