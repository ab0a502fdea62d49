/*
 * Contract for a chainable helper that shows exactly one of three views — content, empty or error
 * — according to an integer state. Listeners for the empty and error views can be bound by child
 * id or by view.
 */
package cn.fenvonix.widget.pullRefresh;

import android.view.View;

/**
 * 状态接口
 */
public interface IStateView<T extends View> {

    /**
     * Empty state: content and error are hidden and the empty view is shown.
     */
    int STATE_EMPTY = 0;
    int STATE_HAS_DATA = 1;
    /**
     * Error state. ListStateView also treats any value other than these three constants as
     * has-data.
     */
    int STATE_ERROR = 2;

    /**
     * Every setter returns the helper so calls can be chained, as in the usage example.
     */
    IStateView setState(int state);

    /**
     * 设置错误视图
     */
    IStateView setErrorView(View errorView);

    /**
     * 设置空置视图
     */
    IStateView setEmptyView(View emptyView);

    /**
     * 设置错误视图的监听
     */
    IStateView setErrorListener(int id, View.OnClickListener listener);

    /**
     * 设置错误视图的监听
     */
    IStateView setErrorListener(View view, View.OnClickListener listener);

    /**
     * 设置空值的监听
     */
    IStateView setEmptyListener(int id, View.OnClickListener listener);

    /**
     * 设置空值视图监听
     */
    IStateView setEmptyListener(View view, View.OnClickListener listener);

    /**
     * 设置内容视图
     */
    IStateView setContentView(View contentView);


    View getErrorView();

    View getEmptyView();

    View getContentView();
}
