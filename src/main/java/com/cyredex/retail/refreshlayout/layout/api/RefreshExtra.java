package com.cyredex.retail.refreshlayout.layout.api;

import com.cyredex.retail.refreshlayout.layout.listener.OnMoveListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshFinishListener;

/**
 * Header settings beyond the refresh layout's own: trigger rate and move/finish listeners.
 */
public interface RefreshExtra {
    /**
     * The header keeps this rate itself. SmartRefreshLayout.setHeaderTriggerRate goes only to the
     * kernel and does not change it.
     */
    float getTriggerRate();

    void setTriggerRate(float triggerRate);

    void setOnMoveListener(OnMoveListener onMoveListener);

    void setOnRefreshFinishListener(OnRefreshFinishListener onRefreshFinishListener);

    boolean isTwoLevel();
}
