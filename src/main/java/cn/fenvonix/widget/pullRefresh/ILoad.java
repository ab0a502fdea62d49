/*
 * Contract for a pull-up loading container. It owns a pull view and a LoadingLayout, reports a
 * load through OnLoadListener, and exposes switches for enabling loading, horizontal scrolling and
 * loading after the END state. Per-layout state is read and set through getState and setState with
 * the LoadingLayout passed in. onLoadComplete and onEndComplete signal that loading has finished.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载接口
 */
public interface ILoad<T extends View> {


    /**
     * 说明:
     * <p>
     * </br>------------------------------------------------------
     * </br>加载动作回调接口，返回一个实现了当前接口的组件
     * </br>------------------------------------------------------
     */
    interface OnLoadListener<T extends View> {

        /**
         * 加载回调接口
         */
        void onLoad(ILoad<T> tiLoad);
    }

    /**
     * 设置加载监听器
     */
    public void setOnLoadListener(OnLoadListener<T> load);


    /**
     * 获取具体处理刷新View
     *
     * @return View
     */
    public T getPullView();


    /**
     * 设置加载视图
     */
    public void setLoadingLayout(LoadingLayout loadingLayoutView);


    /**
     * 获取加载视图
     */
    public LoadingLayout getLoadingLayout();

    /**
     * 获取状态
     */
    public ILayout.State getState(LoadingLayout iLayout);

    /**
     * 设置当前状态
     */
    public void setState(LoadingLayout iLayout, ILayout.State state);

    /**
     * 创建上拉加载视图，默认会调用{@link LoadingLayout#createLoadingView}的方法初始化
     * 如果您重写当前方法在您实现的{@link #getPullView}中返回做相关处理时，请一并实现
     *
     * @param context 上下文环境
     * @param attrs   属性值
     * @return 返回一个View组件
     */
    public T createPullView(Context context, AttributeSet attrs);

    /**
     * Whether pull-up loading is enabled at all, as set by setLoadEnabled.
     */
    public boolean isLoadEnable();

    /**
     * Turns pull-up loading on or off.
     */
    public void setLoadEnabled(boolean loadEnabled);


    /**
     * Reads the flag set by setScroll.
     */
    public boolean isScroll();

    /**
     * 是否可以滚动
     */
    public void setScroll(boolean bScroll);

    /**
     * 是否可以拖动加载
     */
    public boolean isCanLoad();

    /**
     * 加载完成
     */
    public void onLoadComplete();

    /**
     * 加载结束
     */
    public void onEndComplete();


    /**
     * 是否允许在结束状态 进行上拉加载
     */
    public boolean isEndEnable();

    /**
     * Sets the flag that isEndEnable reports.
     */
    public void setEndEnable(boolean endEnable);
}
