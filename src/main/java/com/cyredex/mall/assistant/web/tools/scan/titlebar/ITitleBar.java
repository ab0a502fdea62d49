package com.cyredex.mall.assistant.web.tools.scan.titlebar;

import android.view.View;

/**
 * <p>
 * 描述：标题栏接口，便于维护，请自行实现抽象类
 */

public interface ITitleBar<T> {

    /**
     * These are the region keys passed to getContent and initLayoutView. getContent returns a
     * layout resource id, or 0 to leave that region empty.
     */
    public static final int POS_LEFT = 1;
    public static final int POS_CENTER = 2;
    public static final int POS_RIGHT = 3;

    /**
     * 获取标题栏中填充的布局
     * @param position 指定区域
     * @return
     */
    int getContent(int position);

    /**
     * 设置初始数据
     */
    void initData();

    /**
     * 设置可操作事件
     */
    void initListener();

    /**
     * 设置标题栏 布局
     * @param position 指定区域
     * @param view 该区域布局
     */
    void initLayoutView(int position, View view);

    /**
     * 设置标题栏 数据
     * @param data
     */
    void setData(T data);
}
