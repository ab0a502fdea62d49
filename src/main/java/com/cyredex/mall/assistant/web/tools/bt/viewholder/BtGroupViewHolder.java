/*
 * Binds a group header's title from a BtGroupBean. It also holds the list screen set through
 * setAdapter, which setHeight notifies after resizing a view.
 */
package com.cyredex.mall.assistant.web.tools.bt.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyredex.base.app.BaseExListActivity;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.bt.bean.BtGroupBean;

public class BtGroupViewHolder {

    public TextView tv_name;
    public View mItemView;
    public BaseExListActivity mAdapter;

    public BtGroupViewHolder(View view) {
        this.mItemView = view;
    }

    /**
     * Returns the same header layout for any type.
     */
    public static int getContent(int type) {
        return R.layout.item_group_printer;
    }

    public void setAdapter(BaseExListActivity adapter) {
        this.mAdapter = adapter;
    }

    public void update(int pos, BtGroupBean o) {
        if (mItemView != null) {
            // The title is written only for a group with rows; for a group with none, the header
            // keeps whatever text it already had.
            if (o.getList() != null && o.getList().size() > 0) {
                tv_name = mItemView.findViewById(R.id.tv_name);
                if (tv_name != null) {
                    tv_name.setText(o.getTitle());
                }
            }
        }
    }


    /**
     * Reuses the view's existing LayoutParams and sets them again so the new height takes effect;
     * a view without params gets full width. setAdapter must have been called first, since
     * mAdapter is then notified.
     */
    public final void setHeight(View view, int height) {
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = height;
            view.setLayoutParams(view.getLayoutParams());
        } else {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(lp);
        }
        mAdapter.notifyDataSetChanged();
    }
}
