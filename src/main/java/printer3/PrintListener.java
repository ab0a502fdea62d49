/*
 * Callback for print results; PrinterUtils reports -1 for a printer init failure and -2 for a
 * failed print start.
 */
package printer3;

import printer4.BaseCallback;

/******************************************************************************
 * 文件名称 :PrintListener.java
 * 文件描述 :打印的回调接口
 *****************************************************************************/
public interface PrintListener extends BaseCallback {
    void onPrint(int result);
}
