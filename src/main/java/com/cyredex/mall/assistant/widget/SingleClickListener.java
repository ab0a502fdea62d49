/*
 * Click listener that passes a click to onClicked unless it repeats the last view id within
 * TIME_INTERVAL (1000 ms) of the last accepted click, in which case againClicked receives it.
 * Subclasses implement onClicked and may override the empty againClicked.
 */
package com.cyredex.mall.assistant.widget;

import android.view.View;

/**
 * 只响应首次点击
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public long mLastClickTime;
    public int mLastViewId;
    public final int TIME_INTERVAL = 1000;

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The window is timed from the last accepted click only, so taps at 0, 600 and 1100 ms go
        // to onClicked, againClicked and onClicked. A different view id is always accepted.
        if (id == mLastViewId && System.currentTimeMillis() - mLastClickTime < TIME_INTERVAL) {
            againClicked(v);
        } else {
            mLastClickTime = System.currentTimeMillis();
            onClicked(v);
        }
        mLastViewId = id;
    }

    public void againClicked(View v) {
    }

    public abstract void onClicked(View v);
}
