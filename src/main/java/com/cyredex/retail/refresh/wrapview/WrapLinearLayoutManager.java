package com.cyredex.retail.refresh.wrapview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager that the base list screens give their RecyclerView.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {
    /**
     * Adds nothing to LinearLayoutManager; orientation and reverseLayout pass straight through.
     */
    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
