package com.cyredex.retail.printer;

/**
 * 打印机连接的回调接口
 *
 */

public interface IDeviceConnectCallback {
    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 登录失败
     */
    void onLoginFail();

    /**
     * 退出失败
     */
    void onLogoutFail();

    /***
     * 打印完成
     * @param success true 成功
     */
    void onPrintFinish(boolean success);
}
