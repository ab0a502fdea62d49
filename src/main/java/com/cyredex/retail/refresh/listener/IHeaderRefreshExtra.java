/*
 * Extra header hooks: reading the drag rate that triggers a refresh, and registering listeners for
 * refresh completion and header movement.
 */
package com.cyredex.retail.refresh.listener;

import com.cyredex.retail.refreshlayout.layout.listener.OnMoveListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshFinishListener;

public interface IHeaderRefreshExtra {
    /*** 获取Header的触发刷新比率 ***/
    float getHeaderTriggerRate();

    /**
     * 设置刷新Header成功或者失败的回调接口
     */
    void setOnRefreshFinishListener(OnRefreshFinishListener listener);

    /**
     * 设置移动监听
     */
    void setOnMoveListener(OnMoveListener listener);

}
