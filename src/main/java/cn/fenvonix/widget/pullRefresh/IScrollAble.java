/*
 * Contract a host asks, per view, whether scrolling can still continue to the left or to the
 * right.
 */
package cn.fenvonix.widget.pullRefresh;

import android.view.View;

import java.io.Serializable;

public interface IScrollAble extends Serializable {


    /**
     * 在当前视图中，能否继续向左边滚动
     */
    boolean canScrollLeft(View view);

    /**
     * 在当前视图中，能否继续向右边滚动
     */
    boolean canScrollRight(View view);
}
