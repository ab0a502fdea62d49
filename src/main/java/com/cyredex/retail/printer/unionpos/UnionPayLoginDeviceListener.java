package com.cyredex.retail.printer.unionpos;

import printer.PrinterManager;

import app.pay.card.CardManager;

/**
 * Desc 银联刷卡登录支付设备状态回调
 */
public interface UnionPayLoginDeviceListener {

    /**
     * 登陆支付服务成功
     * <p>
     * printerManager 支付打印实例
     * cardManager 支付刷卡实例
     **/
    void unionPayLoginDeviceSuccessListener(
            int code, String desc,
            PrinterManager printerManager,
            CardManager cardManager);


    /**
     * 登陆失败，code 为错误码，desc 说明错误信息
     **/
    void unionPayLoginDeviceFailListener(int code, String desc);
}
