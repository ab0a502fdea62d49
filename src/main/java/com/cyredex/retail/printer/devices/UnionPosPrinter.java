/*
 * Adapts a terminal printer SDK to the app's generic printer interfaces, so callers can drive it
 * like any other printer. Printing needs a PrinterManager, and that is handed over only when the
 * login started by bindService succeeds through the presenter singleton. Until then, every
 * content, cut, feed, gray and init call returns false and reports failure through the callback.
 * The lifecycle calls open, close, connect, disconnect and isCanPrint report success without
 * touching the device. A working order is: set callbacks, bindService, wait for login success,
 * initPrinter, pass content, then start, which reports the print result asynchronously.
 */
package com.cyredex.retail.printer.devices;

import android.content.Context;
import android.graphics.Bitmap;

import app.pay.card.CardManager;

import printer.FeedPaperParams;
import printer.PrintListener;
import printer.PrinterManager;
import printer.TextStyle;

import com.cyredex.retail.printer.IDeviceConnectCallback;
import com.cyredex.retail.printer.IPrinter;
import com.cyredex.retail.printer.IPrinterCallback;
import com.cyredex.retail.printer.IPrinterInvoke;
import com.cyredex.retail.printer.IPrinterLog;
import com.cyredex.retail.printer.IPrinterService;
import com.cyredex.retail.printer.IUnionPrinter;
import com.cyredex.retail.printer.PrinterLog;
import com.cyredex.retail.printer.unionpos.ConstantUnionPayCode;
import com.cyredex.retail.printer.unionpos.UnionPayDeviceFesturesPresenter;
import com.cyredex.retail.printer.unionpos.UnionPayLoginDeviceListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.GrayLevelEnum;

import java.util.List;

public class UnionPosPrinter implements IPrinter, IPrinterService, IUnionPrinter {

    /**
     * Default logger; log() swaps in another one.
     */
    private IPrinterLog log = new PrinterLog();
    private IPrinterInvoke invoker;
    /**
     * Optional receiver of (success, method name, message) reports; each method checks it for null
     * before use, so calls work without one.
     */
    private IPrinterCallback callback;
    /**
     * Optional receiver of login and logout outcomes from bindService and of print completion from
     * start().
     */
    private IDeviceConnectCallback connectCallback;

    private Context context;

    /**
     * Null until a login succeeds, and reset to null by unbindService. isLogin reports whether it
     * is set, and every device call is skipped while it is null.
     */
    private PrinterManager printerManager;

    public static final String TAG = "UNION_POS_PRINTER";

    /**
     * Stores the invoker and returns this, so setup calls can be chained.
     */
    @Override
    public IPrinter invoke(IPrinterInvoke invoke) {
        PrinterLog.v(TAG,"invoke");
        this.invoker = invoke;
        return this;
    }

    @Override
    public IPrinter log(IPrinterLog log) {
        PrinterLog.v(TAG,"log");
        this.log = log;
        return this;
    }

    @Override
    public void setCallback(IPrinterCallback callback) {
        PrinterLog.v(TAG,"setCallback");
        this.callback = callback;
    }

    public void setConnectCallback(IDeviceConnectCallback callback) {
        PrinterLog.v(TAG,"setConnectCallback");
        this.connectCallback = callback;
    }

    /**
     * Only keeps the context and reports success. It always returns true, even though no device is
     * available before bindService logs in.
     */
    @Override
    public boolean open(Context context) {
        PrinterLog.v(TAG,"open");
        this.context = context;
        if(callback != null){
            callback.onCallback(true,"open","");
        }
        return true;
    }

    @Override
    public void close() {
        PrinterLog.v(TAG,"close");
        if(callback != null){
            callback.onCallback(true,"close","");
        }
    }

    /**
     * Reports success without any device work; the real link comes from the login in bindService.
     * disconnect behaves the same way.
     */
    @Override
    public boolean connect() {
       PrinterLog.v(TAG,"connect");
        if(callback != null){
            callback.onCallback(true,"connect","");
        }
        return true;
    }

    @Override
    public boolean disconnect() {
        PrinterLog.v(TAG,"disconnect");
        if(callback != null){
            callback.onCallback(true,"disconnect","");
        }
        return true;
    }

    /**
     * Ignores waitResult and reports true whatever the login state is; isLogin is the call that
     * reflects whether printing can work.
     */
    @Override
    public boolean isCanPrint(boolean waitResult) {
        PrinterLog.v(TAG,"isCanPrint");
        if(callback != null){
            callback.onCallback(true,"isCanPrint","");
        }
        return true;
    }

    /**
     * True once a login success has delivered a manager, and false again after unbindService.
     */
    public boolean isLogin() {
        return printerManager != null;
    }

    /**
     * Raw byte lists are not supported here. The call always returns false and reports failure;
     * only the list size is logged, with a null list counted as 0.
     */
    @Override
    public boolean print(List<byte[]> datas) {
        PrinterLog.v(TAG,"print size:" + (datas != null ? datas.size() : 0));
        if(callback != null){
            callback.onCallback(false,"print","");
        }
        return false;
    }

    /**
     * Delegates to printText with a null style, so the manager's default styling applies.
     */
    @Override
    public boolean print(String data) {
        return printText(data,null);
    }

    /**
     * Returns true only when setBitmap completes without either SDK exception. For example, before
     * login the manager is null, so nothing is sent, the result stays false and the callback gets
     * (false, "printRaster", "").
     */
    @Override
    public boolean printRaster(Bitmap data) {
        boolean isPrint = false;
        if(printerManager != null){
            try {
                printerManager.setBitmap(data);
                isPrint = true;
                PrinterLog.v(TAG,"printRaster");
            } catch (SdkException e) {
                isPrint = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"printRaster" + e.getMessage());
            } catch (CallServiceException e) {
                isPrint = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"printRaster" + e.getMessage());
            }

        }
        if(!isPrint){
            if(callback != null){
                callback.onCallback(false,"printRaster","");
            }
        }
        return isPrint;
    }

    /**
     * Follows the same pattern as printRaster but sends the text with its style. On success it
     * logs the full text, which makes receipt contents visible in logs.
     */
    @Override
    public boolean printText(String data, TextStyle textStyle) {
        boolean isPrint = false;
        if(printerManager != null){
            try {
                printerManager.setPrnText(data,textStyle);
                isPrint = true;
                PrinterLog.v(TAG,"printText:" + data);
            } catch (SdkException e) {
                isPrint = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"printText:" + e.getMessage());
            } catch (CallServiceException e) {
                isPrint = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"printText:" + e.getMessage());
            }

        }

        if(!isPrint){
            if(callback != null){
                callback.onCallback(false,"printText","");
            }
        }
        return isPrint;
    }

    /**
     * Unsupported here; it always returns false and tells the callback why. printCode128 below
     * behaves the same way.
     */
    @Override
    public boolean printQRCode(String qrCode, int dotPerlineLen, int errLevel) {
       PrinterLog.v(TAG,"printQRCode");
       if(callback != null){
           callback.onCallback(false,"printQRCode","union pos not support this method");
       }
       return false;
    }

    @Override
    public boolean printCode128(String qrCode, int dotPerlineLen, int errLevel) {
        PrinterLog.v(TAG,"printCode128");
        if(callback != null){
            callback.onCallback(false,"printCode128","union pos not support this method");
        }
        return false;
    }

    /**
     * The mode flag is ignored, because cutPaper takes no argument. Failures are reported through
     * the callback but, unlike the other calls, their message is not logged.
     */
    @Override
    public boolean cut(boolean mode) {
        PrinterLog.v(TAG,"cut");
        boolean isDo = false;
        if(printerManager != null){
            try {
                printerManager.cutPaper();
                isDo = true;
            } catch (SdkException e) {
                isDo = false;
                e.printStackTrace();
            } catch (CallServiceException e) {
                isDo = false;
                e.printStackTrace();
            }
        }


        if(!isDo){
            if(callback != null){
                callback.onCallback(false,"cut","");
            }
        }

        return isDo;
    }

    /**
     * Passes the feed parameters to the manager unchanged. It returns false and reports failure
     * when no manager is set or the SDK throws.
     */
    @Override
    public boolean feedPaper(FeedPaperParams paper) {
        boolean isDo = false;
        if(printerManager != null){
            try {
                printerManager.feedPaper(paper);
                isDo = true;
                PrinterLog.v(TAG,"feedPaper:");
            } catch (SdkException e) {
                isDo = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"feedPaper:" + e.getMessage());
            } catch (CallServiceException e) {
                isDo = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"feedPaper:" + e.getMessage());
            }
        }

        if(!isDo){
            if(callback != null){
                callback.onCallback(false,"feedPaper","");
            }
        }
        return isDo;
    }

    /**
     * Always returns true without asking the device.
     */
    @Override
    public boolean selfCheck() {
        return true;
    }

    /**
     * Unsupported; -1 is the failure value for this int-returning method, and the callback
     * receives the reason.
     */
    @Override
    public int writeBuffer(byte[] data) {
        PrinterLog.v(TAG,"writeBuffer");
        if(callback != null){
            callback.onCallback(false,"writeBuffer","union pos not support this method");
        }
        return -1;
    }

    /**
     * Forwards the gray level to the manager's setGray. It reports failure when no manager is set
     * or either SDK exception is thrown.
     */
    @Override
    public boolean setGary(GrayLevelEnum grayLevel) {
        boolean isSet = false;
        if (printerManager != null) {
            try {
                printerManager.setGray(grayLevel);
                isSet = true;
                PrinterLog.v(TAG,"setGary:");
            } catch (SdkException e) {
                isSet = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"setGary:" + e.getMessage());
            } catch (CallServiceException e) {
                isSet = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"setGary:" + e.getMessage());
            }
        }

        if(!isSet){
            if(callback != null){
                callback.onCallback(false,"setGary","");
            }
        }

        return isSet;
    }

    /**
     * Resets the printer through the manager. It follows the same null-check and exception pattern
     * as the content methods.
     */
    @Override
    public boolean initPrinter() {
        boolean isInit = false;
        if (printerManager != null) {
            try {
                printerManager.initPrinter();
                isInit = true;
                PrinterLog.v(TAG,"initPrinter:");
            } catch (SdkException e) {
                isInit = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"initPrinter:" + e.getMessage());
            } catch (CallServiceException e) {
                isInit = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"initPrinter:" + e.getMessage());
            }
        }

        if(!isInit){
            if(callback != null){
                callback.onCallback(false,"initPrinter","");
            }
        }
        return isInit;
    }

    /**
     * Triggers startPrint, and the outcome arrives later in onPrintResult. There, errcode 0 means
     * success: for example, errcode 0 gives onPrintFinish(true) and callback (true, "start", ""),
     * and any other code gives false to both. If startPrint throws, both callbacks get false at
     * once. If no manager is set, the method returns without notifying either callback.
     */
    @Override
    public void start() {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals yet has to set this flag.
        final boolean[] isToRun = {false};
        if (printerManager != null) {
            try {
                printerManager.startPrint(new PrintListener() {
                    @Override
                    public void onPrintResult(int errcode) {
                        isToRun[0] = true;
                        if (connectCallback != null) {
                            connectCallback.onPrintFinish(errcode == 0);
                        }
                        if (callback != null) {
                            callback.onCallback(errcode == 0, "start", "");
                        }
                    }
                });
                PrinterLog.v(TAG,"start:");
            } catch (SdkException e) {
                isToRun[0] = false;
                e.printStackTrace();
                PrinterLog.v(TAG,"start:" + e.getMessage());
                if (!isToRun[0]) {
                    if (callback != null) {
                        callback.onCallback(false, "start", "");
                    }
                }
                if (connectCallback != null) {
                    connectCallback.onPrintFinish(false);
                }
            } catch (CallServiceException e) {
                e.printStackTrace();
                isToRun[0] = false;
                PrinterLog.v(TAG,"start:" + e.getMessage());
                if (!isToRun[0]) {
                    if (callback != null) {
                        callback.onCallback(false, "start", "");
                    }
                }
                if (connectCallback != null) {
                    connectCallback.onPrintFinish(false);
                }
            }
        }
    }


    /**
     * Starts an asynchronous login and returns false straight away; the actual result arrives
     * later through the listener. The listener is registered on the presenter singleton before
     * loginConnect, so it is in place when the login reports back. Each call replaces the listener
     * set on that singleton.
     */
    @Override
    public boolean bindService(Context context) {
        PrinterLog.v(TAG,"bindService");
        UnionPayDeviceFesturesPresenter.getInstance(context).setUnionPayLoginDeviceListener(new UnionPayLoginDeviceListener() {
            @Override
            public void unionPayLoginDeviceFailListener(int what, String msg) {
                PrinterLog.v(TAG,"bindService:" + msg);
                // LOGOUT_SERVICES_ERROE is reported as a logout failure; every other value is treated
                // as a login failure.
                if (connectCallback != null && what == ConstantUnionPayCode.LOGOUT_SERVICES_ERROE) {
                    connectCallback.onLogoutFail();
                } else if (connectCallback != null){
                    connectCallback.onLoginFail();
                }
                if (callback != null) {
                    callback.onCallback(false, "bindService", "union pos login false");
                }
            }

            // Stores whatever manager the login delivers, even null, and ignores the card manager.
            // onLoginSuccess fires before the null check. So with a null manager, connectCallback
            // hears success while callback hears failure with "PrinterManager is null", and
            // isLogin stays false.
            @Override
            public void unionPayLoginDeviceSuccessListener(int what, String success, PrinterManager printerManager, CardManager cardManager) {
                UnionPosPrinter.this.printerManager = printerManager;
                if (connectCallback != null) {
                    connectCallback.onLoginSuccess();
                }
                if(UnionPosPrinter.this.printerManager == null){
                    if (callback != null) {
                        callback.onCallback(false, "bindService", "PrinterManager is null");
                    }
                }else {
                    if (callback != null) {

                        callback.onCallback(true, "bindService", "union pos login success");
                    }
                }
            }
        });
        UnionPayDeviceFesturesPresenter.getInstance(context).loginConnect();
        return false;
    }

    /**
     * Logs out through the presenter only when a manager is held. It then clears the manager in
     * every case, so later device calls fail. The callback always gets false with an unbind
     * message, even for a normal unbind.
     */
    @Override
    public void unbindService(Context context) {
        PrinterLog.v(TAG,"unbindService");
        if (printerManager != null) {
            UnionPayDeviceFesturesPresenter.getInstance(context).logoutConnect();
        }
        printerManager = null;
        if (callback != null) {
            callback.onCallback(false, "unbindService", "union pos unbindService");
        }
    }
}
