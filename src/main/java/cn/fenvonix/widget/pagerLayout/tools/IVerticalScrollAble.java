/*
 * Contract a host layout uses to ask, for a given view, whether vertical scrolling may continue
 * upward or downward.
 */
package cn.fenvonix.widget.pagerLayout.tools;

import android.view.View;

import java.io.Serializable;

public interface IVerticalScrollAble extends Serializable {


    /**
     * 能否继续向上滚动
     */
    boolean canScrollUp(View view);

    /**
     * 能否继续向下滚动
     */
    boolean canScrollDown(View view);
}
