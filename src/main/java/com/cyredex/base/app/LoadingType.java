/*
 * Integer codes that choose how loading is shown: 0 within the layout, 1 as a dialog.
 */
package com.cyredex.base.app;

public interface LoadingType {

    /**
     * 界面布局的方式显示
     */
    int XML = 0;

    /**
     * dialog 显示
     */
    int DIALOG = 1;
}
