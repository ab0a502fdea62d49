package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刷新接口
 */
public interface IRefresh<T extends View> {


    /**
     * 说明:
     * <p>
     * </br>------------------------------------------------------
     * </br>刷新动作回调接口，返回一个实现了当前接口的组件
     * </br>------------------------------------------------------
     */
    interface OnRefreshListener<T extends View> {

        /**
         * 刷新回调
         *
         * @param tiLoad 当前组件
         */
        void onRefresh(IRefresh<T> tiLoad);
    }

    /**
     * 设置刷新监听器
     *
     * @param load 刷新回调
     */
    void setOnRefreshListener(OnRefreshListener<T> load);


    /**
     * 获取具体处理刷新View
     *
     * @return View
     */
    T getPullView();


    /**
     * 设置刷新视图
     *
     * @param loadingLayoutView 刷新组件
     */
    void setRefreshingLayout(LoadingLayout loadingLayoutView);


    /**
     * 获取刷新视图
     *
     * @return 返回视图
     */
    LoadingLayout getRefreshingLayout();

    /**
     * 获取状态
     *
     * @param iLayout 当前视图
     */
    ILayout.State getState(LoadingLayout iLayout);

    /**
     * 设置当前状态
     *
     * @param iLayout 当前视图
     * @param state   状态
     */
    void setState(LoadingLayout iLayout, ILayout.State state);

    /**
     * 创建下拉刷新视图，默认会调用{@link LoadingLayout#createLoadingView}的方法初始化
     * 如果您重写当前方法在您实现的{@link #getPullView}中返回做相关处理时，请一并实现
     *
     * @param context 上下文环境
     * @param attrs   属性值
     * @return 返回一个View组件
     */
    T createPullView(Context context, AttributeSet attrs);

    /**
     * 是否可以刷新{@link #setRefreshEnable(boolean)}
     */
    boolean isRefreshEnable();

    /**
     * 设置是否可以刷新
     *
     * @param refreshEnable true|false
     */
    void setRefreshEnable(boolean refreshEnable);

    /**
     * 判断是否可以滚动
     *
     * @return 返回值控制左右移动
     */
    boolean isScroll();

    /**
     * 是否可以滚动
     *
     * @param bScroll true|false
     * @see #isScroll()
     */
    void setScroll(boolean bScroll);

    /**
     * 是否可以拖动刷新
     */
    boolean isCanRefresh();

    /**
     * 刷新结束
     */
    void onRefreshComplete();
}
