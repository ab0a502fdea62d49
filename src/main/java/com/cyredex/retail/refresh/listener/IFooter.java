/*
 * Lets a component take the footer view shown while loading more.
 */
package com.cyredex.retail.refresh.listener;

import android.view.View;

public interface IFooter {
    /*** 装载正在加载更多的底部布局***/
    void addFooter(View footer);
}
