/*
 * Lets a component take the header view shown while refreshing.
 */
package com.cyredex.retail.refresh.listener;

import android.view.View;

public interface IHeader {
    /*** 装载正在刷新的头部布局***/
    void addHeader(View header);
}
