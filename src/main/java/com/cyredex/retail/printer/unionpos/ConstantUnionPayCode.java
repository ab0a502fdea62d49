/*
 * Integer codes passed as the code argument of UnionPayLoginDeviceListener callbacks. The
 * presenter reports 0 for a successful login, and 1, 2 or 3 for a failed login call, a failed
 * logout call or a failing service status. The values skip 9.
 */
package com.cyredex.retail.printer.unionpos;

/**
 * Desc 银联刷卡操作返回 CODE
 */
public interface ConstantUnionPayCode {

    /**
     * 服务登陆成功
     **/
    int LOGIN_SUCCESS = 0;

    /**
     * 服务登陆失败
     **/
    int LOGIN_SERVICES_ERROE = 1;

    /**
     * 服务登出失败
     **/
    int LOGOUT_SERVICES_ERROE = 2;

    /**
     * 登录失败
     **/
    int LOGIN_ERROE = 3;

    /**
     * 支付设备管理类初始化失败
     **/
    int READ_CARD_NO_MANAGER = 4;

    /**
     * 可以开启刷卡
     **/
    int READ_CARD_SUCCESS = 5;

    /**
     * 开启刷卡出现异常
     **/
    int READ_CARD_ERROR = 6;

    /**
     * 刷卡异常
     **/
    int READ_CARD_SWIPE_ERROR = 7;

    /**
     * 刷卡超时
     **/
    int READ_CARD_SWIPE_TIMEOUT = 8;

    int ACTION_SUCCESS = 10;

    int ACTION_FAIL = 11;
}
