/*
 * Drives a USB receipt printer through a PrinterAPI instance, turning each IPrinter operation into
 * a PrinterAPI call whose zero status (or non-negative count for raw writes) counts as success.
 * Every public operation reports its outcome to the optional callback under the operation's name,
 * and log messages go through the replaceable logger. The expected order is open to store the
 * Context, connect to build the USB link from it, isCanPrint to check the link and device status,
 * then printing, and close to drop the Context. An optional invoke hook runs after text or buffer
 * printing and can override the result.
 */
package com.cyredex.retail.printer.devices;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyredex.retail.printer.IPrinter;
import com.cyredex.retail.printer.IPrinterCallback;
import com.cyredex.retail.printer.IPrinterInvoke;
import com.cyredex.retail.printer.IPrinterLog;
import com.cyredex.retail.printer.PrinterLog;
import com.briletro.print.escpos.PrinterAPI;
import com.briletro.print.io.USBAPI;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class AnyPos80Printer implements IPrinter {
    public static final String TAG = "Anypos80";
    public final int mode = 0;
    /**
     * Passed as the timeout argument to both writeIO and printRasterBitmap.
     */
    public int timeout = 2000;
    public IPrinterLog logger = new PrinterLog();

    public PrinterAPI mPrinter;
    public boolean enabled = false;
    public Context context;
    public IPrinterCallback callback;
    public IPrinterInvoke invoke;

    public AnyPos80Printer() {
        super();
        mPrinter = PrinterAPI.getInstance();
    }

    @Override
    public void close() {
        context = null;
        // Only the stored Context is cleared; an open printer link is left as is, so disconnect
        // must be called separately to release it.
        if (callback != null) callback.onCallback(true, "close", "");
    }

    @Override
    public boolean connect() {
        logMessage(TAG, "connect ");
        // Any existing link is dropped first, which also fires a "disconnect" callback before the
        // "connect" one.
        disconnect();
        // Uses the Context stored by open, so open must run before connect.
        USBAPI api = new USBAPI(context);
        int status = mPrinter.connect(api);
        logMessage(TAG, "connect status:" + status);
        boolean success = (status == 0);
        if (callback != null)
            callback.onCallback(success, "connect", "");
        return success;
    }

    @Override
    public boolean cut(boolean isFullCut) {
        int status = -1;
        if (isFullCut)
            status = mPrinter.fullCut();
        else
            status = mPrinter.halfCut();
        boolean success = (status == 0);
        if (callback != null)
            callback.onCallback(success, "cut", "");
        return success;
    }

    @Override
    public boolean disconnect() {
        int status = 0;
        // With no link there is nothing to release and status stays 0, so disconnecting twice
        // still reports success.
        if (mPrinter.isConnect()) {
            status = mPrinter.disconnect();
        }
        logMessage(TAG, "disconnect status:" + status);
        boolean success = (status == 0);
        if (callback != null)
            callback.onCallback(success, "disconnect", "");
        return success;
    }

    @Override
    public IPrinter invoke(IPrinterInvoke i) {
        this.invoke = i;
        return this;
    }

    @Override
    public boolean isCanPrint(boolean pageEnd) {
        logMessage(TAG, "isCanPrint");
        boolean beContent = mPrinter.isConnect();
        if (!beContent) {
            // recoverConnection always returns false, so the connection state is read again
            // instead of trusting its result; device status is checked only once a link exists.
            recoverConnection();
            beContent = mPrinter.isConnect();
        }
        if (beContent) {
            beContent = checkStatus(pageEnd);
        }
        if (callback != null) callback.onCallback(beContent, "isCanPrint", "");
        return beContent;
    }

    @Override
    public IPrinter log(IPrinterLog logger) {
        this.logger = logger;
        return this;
    }

    @Override
    public boolean open(Context context) {
        logMessage(TAG, "open ");
        this.context = context;
        boolean success = true;
        if (callback != null) callback.onCallback(success, "open", "");
        return success;
    }

    @Override
    public boolean print(List<byte[]> buffers) {
        boolean success = true;
        // Every buffer is written even after a failure, so one negative writeBuffer result fails
        // the whole print without stopping the rest; each write also fires its own "writeBuffer"
        // callback before the final "print" one.
        for (int i = 0; i < buffers.size(); i++) {
            if (writeBuffer(buffers.get(i)) < 0) success = false;
        }
        // The result reflects the writeBuffer calls; when they all succeed and a hook is set, its
        // result decides.
        if (success && invoke != null) success = invoke.doInvoke(this);
        if (callback != null) callback.onCallback(success, "print", "");
        return success;
    }

    @Override
    public boolean printCode128(String data, int codeWidth, int codeHeight) {
        mPrinter.setBarCodeWidth(codeWidth);
        mPrinter.setBarCodeHeight(codeHeight);
        boolean success = (mPrinter.printCode128(data) == 0);
        if (callback != null)
            callback.onCallback(success, "printCode128", "");
        return success;
    }

    @Override
    public boolean printQRCode(String data, int codeWidth, int codeHeight) {
        // Integer division of width by height picks the QR level: 200 and 100 give 2, 100 and 200
        // give 0, and a height of 0 throws ArithmeticException.
        int level = codeWidth / codeHeight;
        boolean success = (mPrinter.printQRCode(data, level, false) == 0);
        if (callback != null)
            callback.onCallback(success, "printQRCode", "");
        return success;
    }

    @Override
    public boolean printRaster(Bitmap bitmap) {
        int ret = -1;
        // The printer is reset with mode 2 before and after the raster; if printRasterBitmap
        // throws IOException the second reset is skipped and ret stays -1, so the result is false.
        mPrinter.initAllPrinter(2);
        try {
            ret = mPrinter.printRasterBitmap(bitmap, false, timeout);
            mPrinter.initAllPrinter(2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean success = ret == 0;
        if (callback != null) callback.onCallback(success, "printRaster", "");
        return success;
    }

    @Override
    public void setCallback(IPrinterCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean selfCheck() {
        return false;
    }

    @Override
    public int writeBuffer(byte[] buffer) {
        int ret = mPrinter.writeIO(buffer, 0, buffer.length, timeout);
        // Negative returns mean failure; the raw count is returned so print(List) can test it with
        // < 0.
        boolean success = ret >= 0;
        if (callback != null) callback.onCallback(success, "writeBuffer", "");
        return ret;
    }

    @Override
    public boolean print(String data) {
        // status starts at -1 so an UnsupportedEncodingException from printString leaves the
        // result false.
        int status = -1;
        boolean success = false;
        try {
            status = mPrinter.printString(data);
            success = true;

            // The hook runs whatever status printString returned; its result is then ANDed with
            // status == 0, so a non-zero status fails the call even if the hook succeeds.
            if (invoke != null) success = invoke.doInvoke(this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        success &= (status == 0);
        if (callback != null) callback.onCallback(success, "print", "");
        return success;
    }

    //region 检查异常打印情况
    public final boolean checkStatus(boolean pageEnd) {
        // Each slot flags one blocking condition: 0 transfer error, 1 paper low, 2 paper out, 3
        // offline, 4 cover open, 5 mechanical error, 6 recoverable error, 7 unrecoverable error;
        // any non-zero slot makes the method return false.
        int[] status = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        Arrays.fill(status, 0);
        // getStatus gives -1 on a transfer failure, otherwise a bit mask decoded below.
        int postion = mPrinter.getStatus();
        try {
            if (postion == -1) {
                status[0] = 1;
                logMessage(TAG, "数据传输错误,请检查连接并重新发送");
            } else {
                StringBuffer messageStatus = new StringBuffer();
                StringBuffer messageCode = new StringBuffer();
                if ((postion & 0x200) > 0) {
                    status[1] = 1;
                    messageStatus.append("少纸, ");
                    messageCode.append("PaperFew|");
                }

                // Either bit 0x400 or bit 8 counts as paper out.
                if ((postion & 0x400) > 0 || (postion & 8) > 0) {
                    status[2] = 1;
                    messageStatus.append("缺纸, ");
                    messageCode.append("OutOfPaper|");
                }

                // The general error bit and the feeding bits (2 and 0x10) are logged but set no
                // slot, so they never block printing: a mask of 0x10 logs feeding and returns
                // true, while 0x200 sets slot 1 and returns false.
                if ((postion & 4) > 0) {
                    messageStatus.append("发生错误, ");
                    messageCode.append("happen error|");
                }

                if ((postion & 0x20) > 0) {
                    status[4] = 1;
                    messageStatus.append("盖板打开, ");
                    messageCode.append("box open|");
                }

                if ((postion & 1) > 0) {
                    status[3] = 1;
                    messageStatus.append("脱机, ");
                    messageCode.append("Offline|");
                }

                if ((postion & 2) > 0 || (postion & 0x10) > 0) {
                    messageStatus.append("正在feed, ");
                    messageCode.append("feeding|");
                }

                if ((postion & 0x100) > 0) {
                    status[5] = 1;
                    messageStatus.append("机械错误, ");
                    messageCode.append("MachineError|");
                }

                if ((postion & 0x40) > 0) {
                    status[6] = 1;
                    messageStatus.append("可自动恢复错误, ");
                    messageCode.append("CorrectingError|");
                }

                if ((postion & 0x80) > 0) {
                    status[7] = 1;
                    messageStatus.append("不可恢复错误, ");
                    messageCode.append("NotCorrectError|");
                }

                String message = messageStatus.toString().trim();
                // Trimming drops the trailing space of the last ", " and substring then drops its
                // comma; with nothing appended the fixed default text is logged instead.
                message = message.isEmpty() ? "正常" : message.substring(0, message.length() - 1);
                logMessage(TAG, "status:" + message);
            }
        } catch (Exception e) {
            logMessage(TAG, "Offline123123");
            return false;
        }

        for (int i = 0; i < status.length; i++) {
            if (status[i] != 0) return false;
        }
        return true;
    }

    // No reconnection is attempted; callers re-query the connection state.
    public final boolean recoverConnection() {
        return false;
    }

    //endregion

    public final void logMessage(String tag, String message) {
        // Logging is skipped when log() was given null.
        if (logger != null)
            logger.log(tag, message);
    }

}
