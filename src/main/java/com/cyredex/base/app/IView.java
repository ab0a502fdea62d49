/*
 * Contract for a screen that supplies an int from getContent and splits its setup into separate
 * view, data and listener steps.
 */
package com.cyredex.base.app;

public interface IView {

    int getContent();

    void initView();

    void initData();

    void initListener();
}
