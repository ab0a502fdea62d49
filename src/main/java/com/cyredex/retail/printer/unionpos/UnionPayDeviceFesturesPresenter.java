/*
 * Logs into and out of the payment device service through SystemManager and reports results to one
 * registered UnionPayLoginDeviceListener. loginConnect passes an empty Bundle, the fixed
 * application id and a RainbowOnServiceStatusListener, whose onStatus maps statuses 0, 2 and 100
 * to success and any other status to LOGIN_ERROE. Exceptions thrown directly by the login or
 * logout call are reported with the exception message. The listener should be set before
 * loginConnect, because it is read only when a result is delivered.
 */
package com.cyredex.retail.printer.unionpos;

import android.content.Context;
import android.os.Bundle;

import printer.PrinterManager;

import com.cyredex.retail.printer.PrinterLog;
import com.dorsaza.upos.sdk.exception.SdkException;

import system.manager.StatusListener;
import system.manager.SystemManager;

import app.pay.card.CardManager;

/**
 * Desc 银联刷卡操作处理类
 */
public class UnionPayDeviceFesturesPresenter {

    /**
     * Filled once by getInstance; later calls return this object and ignore their context
     * argument.
     */
    public static UnionPayDeviceFesturesPresenter instance;
    public final Context context;
    /**
     * Read at delivery time, and while it is null every result is dropped.
     */
    public UnionPayLoginDeviceListener listener;

    public UnionPayDeviceFesturesPresenter(Context context) {
        this.context = context;
    }


    /**
     * The lock is taken only while no instance exists. The second null check stops two threads
     * that both passed the first check from building two presenters.
     */
    public static UnionPayDeviceFesturesPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (UnionPayDeviceFesturesPresenter.class) {
                if (instance == null) {
                    instance = new UnionPayDeviceFesturesPresenter(context);
                }
            }
        }
        return instance;
    }


    public void loginConnect() {
        try {
            //登陆支付服务设备
            Bundle param = new Bundle();
            SystemManager.getInstance().deviceServiceLogin(context, param, getApplicationId(), new RainbowOnServiceStatusListener());
        } catch (Exception e) {
            // Any Exception here, not only SdkException, becomes a LOGIN_SERVICES_ERROE callback.
            e.printStackTrace();
            if (listener != null) {
                listener.unionPayLoginDeviceFailListener(ConstantUnionPayCode.LOGIN_SERVICES_ERROE, e.getMessage());
            }
        }
    }


    public void logoutConnect() {
        try {
            //登出支付服务设备
            SystemManager.getInstance().deviceServiceLogout();
        } catch (SdkException e) {
            // Only SdkException is caught here, so other exceptions from the logout call reach the
            // caller.
            e.printStackTrace();
            if (listener != null) {
                listener.unionPayLoginDeviceFailListener(ConstantUnionPayCode.LOGOUT_SERVICES_ERROE, e.getMessage());
            }
        }
    }


    public void setUnionPayLoginDeviceListener(UnionPayLoginDeviceListener listener) {
        this.listener = listener;
    }


    /**
     * 支付设备服务提供商AppId
     */
    public final String getApplicationId() {
        return ConstantUnionPayDevice.APPLICATION_ID;
    }


    /**
     * The class is inner rather than static, so each status callback reaches the listener of the
     * presenter that started the login.
     */
    public class RainbowOnServiceStatusListener implements StatusListener {
        public static final int STATUS_OK = 0;
        public static final int STATUS_CONNECTED = 2;
        public static final int STATUS_READY = 100;

        @Override
        public void onStatus(int i) {
            PrinterLog.v("UnionPayDeviceFesturesPresenter", "status:" + i);
            //根据服务状态判断是否进行后续操作
            switch (i) {
                // Codes 0, 2 and 100 all count as connected, and the status is passed on as its
                // decimal text, for example "100".
                case STATUS_OK:
                case STATUS_CONNECTED:
                case STATUS_READY:
                    //连接服务成功
                    PrinterManager printerManager = new PrinterManager();
                    // Each successful status builds a new PrinterManager and CardManager, so
                    // repeated callbacks hand the listener new instances.
                    CardManager mCardManager = new CardManager();
                    if (getUnionPayLoginDeviceListener(UnionPayDeviceFesturesPresenter.this) != null) {
                        getUnionPayLoginDeviceListener(UnionPayDeviceFesturesPresenter.this).unionPayLoginDeviceSuccessListener(ConstantUnionPayCode.LOGIN_SUCCESS, i + "", printerManager, mCardManager);
                    }
                    break;
                default:
                    //连接失败
                    if (getUnionPayLoginDeviceListener(UnionPayDeviceFesturesPresenter.this) != null) {
                        getUnionPayLoginDeviceListener(UnionPayDeviceFesturesPresenter.this).unionPayLoginDeviceFailListener(ConstantUnionPayCode.LOGIN_ERROE, i + "");
                    }
                    break;
            }
        }
    }

    public static UnionPayLoginDeviceListener getUnionPayLoginDeviceListener(UnionPayDeviceFesturesPresenter mUnionPayDeviceFesturesPresenter) {
        return mUnionPayDeviceFesturesPresenter.listener;
    }
}
