/*
 * Callback receiving each refresh state transition with the layout, the old state and the new
 * state, the same parameters as RainbowHeader's onStateChanged.
 */
package com.cyredex.retail.refreshlayout.layout.listener;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;

public interface OnStateChangedListener {
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
