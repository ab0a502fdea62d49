/*
 * Contract for a refresh or load indicator that holds one of six states. LoadingLayout implements
 * it, running one callback per state in setState.
 */
package cn.fenvonix.widget.pullRefresh;

/**
 * 刷新布局视图
 */
public interface ILayout {

    /**
     * NONE is the initial value, and END marks loading that has finished while the view still
     * bounces back.
     */
    enum State {
        /**
         * 空
         */
        NONE,
        /**
         * 重置
         */
        RESET,
        /**
         * 下拉刷新
         */
        PULL_TO_REFRESH,
        /**
         * 松开刷新
         */
        RELEASE_TO_REFRESH,
        /**
         * 正在刷新.
         */
        REFRESHING,
        /**
         * 上拉加载，回弹效果
         */
        END
    }

    /**
     * Returns the last value passed to setState.
     */
    public State getState();

    public void setState(State state);
}
