/*
 * Adapts a bound inner printer service to the IPrinter and IPrinterService interfaces. bindService
 * registers innerCallback, whose onConnected stores the service handle in sunmiPrinter. Every cut,
 * raw write, print, status and self-check call goes through that handle and returns false at once
 * while it is null. Outcomes go to the one registered IPrinterCallback as (success, operation
 * name, empty string): submission failures are reported synchronously for most operations, while
 * the results of accepted requests arrive later from the service's result callbacks. open,
 * connect, disconnect and close never touch the device and only report success.
 */
package com.cyredex.retail.printer.devices;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.cyredex.retail.printer.IPrinter;
import com.cyredex.retail.printer.IPrinterCallback;
import com.cyredex.retail.printer.IPrinterInvoke;
import com.cyredex.retail.printer.IPrinterLog;
import com.cyredex.retail.printer.IPrinterService;
import com.cyredex.retail.printer.PrinterLog;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallbcak;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.List;

/**
 * Keeps all of its state in public fields declared after the methods, so the service handle,
 * listener and context are shared by every method and by the anonymous callbacks.
 */
public class T1HostPrinter implements IPrinter, IPrinterService {
    public static final String TAG = "t1host";

    @Override
    public boolean bindService(Context context) {
        PrinterLog.v(TAG, "bindService");
        this.context = context;
        // Stays false when the bind throws, so the caller sees the exception only as a false
        // result.
        boolean ret = false;
        try {
            // A true result only means the bind request was accepted; the service handle arrives
            // later through onConnected, so sunmiPrinter can still be null right after this
            // returns.
            ret = InnerPrinterManager.getInstance().bindService(context,
                    innerCallback);
        } catch (InnerPrinterException e) {
            PrinterLog.v(TAG, "bindService InnerPrinterException");
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * The same instance must be passed to unBindService in unbindService, so it is kept in a field
     * rather than created per bind.
     */
    public InnerPrinterCallback innerCallback = new InnerPrinterCallback() {
        @Override
        public void onConnected(SunmiPrinterService service) {
            // From here on the printing methods stop failing fast and start submitting requests.
            sunmiPrinter = service;
            PrinterLog.v(TAG, "onConnected");
        }

        @Override
        public void onDisconnected() {
            // Clearing the handle makes every device method return false until onConnected runs
            // again.
            sunmiPrinter = null;
            PrinterLog.v(TAG, "onDisconnected");

            // reconnect to the printer service after losing it
            bindService(context);
        }
    };

    @Override
    public void close() {
        PrinterLog.v(TAG, "close");
        if (callback != null) {
            callback.onCallback(true, "close", "");
        }
    }

    @Override
    public boolean connect() {
        PrinterLog.v(TAG, "connect");
        // Reports success without checking sunmiPrinter, so true does not mean a printer is
        // reachable.
        if (callback != null) {
            callback.onCallback(true, "connect", "");
        }
        return true;
    }

    @Override
    public boolean cut(boolean semiCut) {
        PrinterLog.v(TAG, "cut");
        // Tracks only whether the request was submitted; the actual cut result comes later through
        // onRunResult.
        boolean ret = true;
        if (sunmiPrinter != null) {
            try {
                sunmiPrinter.cutPaper(new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        if (callback != null) {
                            callback.onCallback(isSuccess, "cut", "");
                        }
                    }

                    @Override
                    public void onReturnString(String result) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                ret = false;
                e.printStackTrace();
            }
        } else {
            ret = false;
        }
        // Reached for a null service or a RemoteException, where no asynchronous result is relied
        // on, so the failure is reported here instead.
        if (!ret) {
            if (callback != null) {
                callback.onCallback(false, "cut", "");
            }
        }
        return ret;
    }

    @Override
    public boolean disconnect() {
        PrinterLog.v(TAG, "disconnect");
        if (callback != null) {
            callback.onCallback(true, "disconnect", "");
        }
        return true;
    }

    @Override
    public IPrinter invoke(IPrinterInvoke invoke) {
        PrinterLog.v(TAG, "invoke");
        // Only stores the object and returns this so calls can be chained.
        printerInvoke = invoke;
        return this;
    }

    @Override
    public boolean isCanPrint(boolean nickCheck) {
        PrinterLog.v(TAG, "isCanPrint");
        boolean ret = false;
        if (sunmiPrinter != null) {
            try {
                // Starts from whether the service reports a printer, then the status check below
                // can only turn that to false, never to true.
                ret = InnerPrinterManager.getInstance().hasPrinter(sunmiPrinter);
                int status = sunmiPrinter.updatePrinterState();
                // The listed status codes force false; any other code keeps the hasPrinter answer.
                // For example hasPrinter true with status 4 gives false, and with status 1 gives
                // true.
                switch (status) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    case 505:
                        ret = false;
                        break;
                }


            } catch (InnerPrinterException e) {
                // Catching leaves ret at its last value, so if hasPrinter returned true and
                // updatePrinterState then throws, true is still reported.
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Unlike the printing methods, the answer is reported synchronously, once per call.
        if (callback != null) {
            callback.onCallback(ret, "isCanPrint", "");
        }
        return ret;
    }

    @Override
    public IPrinter log(IPrinterLog log) {
        PrinterLog.v(TAG, "log");
        printerLog = log;
        return this;
    }

    @Override
    public boolean open(Context context) {
        PrinterLog.v(TAG, "open");
        // Saved so onDisconnected can rebind.
        this.context = context;
        if (callback != null) {
            callback.onCallback(true, "open", "");
        }
        return true;
    }

    /**
     * Returns 0 when the data was submitted and -1 when the service is null or the call throws;
     * the write result itself comes later via onRunResult.
     */
    @Override
    public int writeBuffer(byte[] data) {
        PrinterLog.v(TAG, "writeBuffer");
        boolean ret = true;
        if (sunmiPrinter != null) {
            try {
                sunmiPrinter.sendRAWData(data, new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        if (callback != null) {
                            callback.onCallback(isSuccess, "writeBuffer", "");
                        }
                    }

                    @Override
                    public void onReturnString(String s) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int i, String s) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int i, String s) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            ret = false;
        }
        if (!ret) {
            if (callback != null) {
                callback.onCallback(false, "writeBuffer", "");
            }
        }
        return ret ? 0 : -1;
    }

    @Override
    public boolean print(String bytes) {
        // Logs the whole text, so long jobs produce long log lines.
        PrinterLog.v(TAG, "print:" + bytes);
        boolean ret = true;
        if (sunmiPrinter != null) {
            try {
                // Only onRunResult feeds the listener; the other result callbacks are just logged.
                sunmiPrinter.printText(bytes, new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        PrinterLog.v(TAG, "onRunResult:" + isSuccess);
                        if (callback != null) {
                            callback.onCallback(isSuccess, "print", "");
                        }
                    }

                    @Override
                    public void onReturnString(String s) throws RemoteException {
                        PrinterLog.v(TAG, "onReturnString:" + s);
                    }

                    @Override
                    public void onRaiseException(int i, String s) throws RemoteException {
                        PrinterLog.v(TAG, "onRaiseException::" + i + " s:" + s);
                    }

                    @Override
                    public void onPrintResult(int i, String s) throws RemoteException {
                        PrinterLog.v(TAG, "onPrintResult::" + i + " s:" + s);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            ret = false;
        }
        if (!ret) {
            if (callback != null) {
                callback.onCallback(false, "print", "");
            }
        }

        return ret;
    }

    @Override
    public boolean print(List<byte[]> bytes) {
        PrinterLog.v(TAG, "print size:" + (bytes != null ? bytes.size() : 0));
        boolean ret = true;
        if (sunmiPrinter != null) {
            try {
                PrinterLog.v(TAG, "print :" + false);

                // Buffer mode groups the chunks so they are committed together by
                // exitPrinterBufferWithCallback below.
                sunmiPrinter.enterPrinterBuffer(true);

                // Chunks are sent with a null callback, so per-chunk results are never seen; with
                // an empty list nothing is sent but buffer mode is still entered and exited.
                for (int i = 0; i < bytes.size(); i++) {
                    sunmiPrinter.sendRAWData(bytes.get(i), null);
                }
                // The job's outcome comes only from onPrintResult here; onRunResult is
                // deliberately left empty.
                sunmiPrinter.exitPrinterBufferWithCallback(true, new InnerResultCallbcak() {

                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                    }

                    @Override
                    public void onReturnString(String s) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int i, String s) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int i, String s) throws RemoteException {
                        // Code 0 is reported as success and any other code as failure, e.g. code 0
                        // gives (true, "print") and code 3 gives (false, "print").
                        if (i == 0) {
                            if (callback != null) {
                                callback.onCallback(true, "print", "");
                            }
                        } else {
                            if (callback != null) {
                                callback.onCallback(false, "print", "");
                            }
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = false;
                // Leaves buffer mode with false rather than the true used on success, so the
                // printer is not left buffering after a partial send; a second RemoteException is
                // ignored because the failure is already reported below.
                try {
                    sunmiPrinter.exitPrinterBufferWithCallback(false, null);
                } catch (RemoteException ignored) {
                }
            }
        } else {
            ret = false;
        }
        if (!ret) {
            if (callback != null) {
                callback.onCallback(false, "print", "");
            }
        }

        return ret;
    }

    @Override
    public boolean printCode128(String bytes, int width, int height) {
        PrinterLog.v(TAG, "printCode128");
        if (callback != null) {
            callback.onCallback(false, "printCode128", "");
        }
        return false;
    }

    @Override
    public boolean printQRCode(String bytes, int width, int height) {
        PrinterLog.v(TAG, "printQRCode");
        if (callback != null) {
            callback.onCallback(false,"printQRCode","");
        }
        return false;
    }


    @Override
    public boolean printRaster(Bitmap bmp) {
        PrinterLog.v(TAG, "printRaster");
        boolean ret = true;
        // Follows the same submit-then-report pattern as cut, passing the bitmap straight to the
        // service.
        if (sunmiPrinter != null) {
            try {
                sunmiPrinter.printBitmap(bmp, new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        if (callback != null) {
                            callback.onCallback(isSuccess, "printRaster", "");
                        }
                    }

                    @Override
                    public void onReturnString(String s) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int i, String s) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int i, String s) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            ret = false;
        }
        if (!ret) {
            if (callback != null) {
                callback.onCallback(false, "printRaster", "");
            }
        }
        return ret;
    }

    /**
     * Null until onConnected and again after onDisconnected; each device method checks it before
     * use.
     */
    public SunmiPrinterService sunmiPrinter;

    @Override
    public boolean selfCheck() {
        // Returns only whether the self-check request was submitted; unlike the other device
        // methods, nothing is logged here.
        boolean ret = true;
        if (sunmiPrinter != null) {
            try {
                sunmiPrinter.printerSelfChecking(new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        if (callback != null) {
                            // This reports isSuccess as given, and when the call fails the
                            // callback is not invoked at all.
                            callback.onCallback(isSuccess, "selfCheck", "");
                        }
                    }

                    @Override
                    public void onReturnString(String s) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int i, String s) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int i, String s) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void unbindService(Context context) {
        PrinterLog.v(TAG, "unbindService");
        try {
            // Must be the same innerCallback instance that bindService registered.
            InnerPrinterManager.getInstance().unBindService(context, innerCallback);
            // Cleared only when unbinding succeeds; if unBindService throws, the old context is
            // kept.
            this.context = null;
        } catch (InnerPrinterException e) {
            PrinterLog.v(TAG, "unbindService InnerPrinterException");
            e.printStackTrace();
        }
    }

    @Override
    public void setCallback(IPrinterCallback callback) {
        PrinterLog.v(TAG, "setCallback");
        this.callback = callback;
    }

    /**
     * Read by the anonymous result callbacks when results arrive, so a listener swapped in
     * meanwhile receives results of earlier requests.
     */
    public IPrinterCallback callback;
    public Context context;
    /**
     * Starts as a PrinterLog instance and is replaced by log().
     */
    public IPrinterLog printerLog = new PrinterLog();
    public IPrinterInvoke printerInvoke;
}
