package com.cyredex.retail.printer.unionpos;

/**
 * Desc 银联支付设备资源配置
 */
public interface ConstantUnionPayDevice {


    /**
     * 银联卡刷卡支付设备服务提供商AppId ,目前银联支付模块固定是 99999998
     */
    String APPLICATION_ID = "99999998";

    /****设置刷卡止时间*****/
    int TIME_OUT = 60;
}
