/*
 * Drives a printer through the ESC/POS PrinterAPI library object, which holds the connection. Most
 * calls here forward to it and treat a result of 0 (initialCode) as success. open only stores the
 * context, and connect drops any existing link and connects over a USBAPI built from that context,
 * so open must come first. String, list, QR and Code128 printing first run isCanPrint, which reads
 * the printer's status word and refuses on paper, cover, offline or error flags. Most operations
 * report their result to an optional callback, and an optional invoke hook can turn a print into a
 * failure after its data is sent.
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
import java.util.OptionalInt;

public class Sed300Printer implements IPrinter {

    public final static String TAG = "SED300_H";
    public IPrinterCallback callback;
    public IPrinterInvoke invokeCallback;
    public IPrinterLog logger;

    public Context context;
    public boolean connected = false;
    /**
     * Obtained once at construction; connection state lives in this object, not in this class.
     */
    public PrinterAPI mPrinter = PrinterAPI.getInstance();

    /**
     * Success code for connect, disconnect, raster, QR, Code128, cut and print(String);
     * writeBuffer instead treats any value of 0 or more as success.
     */
    public final int initialCode = 0;
    public int timeout = 2000;

    public Sed300Printer() {
        this.logger = new PrinterLog();
    }

    @Override
    public void setCallback(IPrinterCallback callback) {
        this.callback = callback;
    }

    @Override
    public IPrinter invoke(IPrinterInvoke callback) {
        this.invokeCallback = callback;
        return this;
    }

    @Override
    public boolean open(Context context) {
        log4(TAG, "open ");
        this.context = context;
        if (callback != null) {
            callback.onCallback(true, "open", "");
        }
        return true;
    }

    @Override
    public boolean isCanPrint(boolean checkPaper) {
        log4(TAG, "isCanPrint");
        boolean status = mPrinter.isConnect();
        if (!status) {
            reconnect();
            status = mPrinter.isConnect();
        }
        if (status) {
            status = checkStatus(checkPaper);
        }
        if (callback != null) {
            callback.onCallback(status, "isCanPrint", "");
        }
        return status;
    }

    /**
     * Returns false when any flag in the status array is set; checkPaper is ignored, so paper
     * flags fail even when it is false. Bits 0x04 and 0x02/0x10 are only logged. For example, a
     * status word of 0x16 sets only those bits and passes, while 0x206 sets status[1] through
     * 0x200 and fails.
     */
    public final boolean checkStatus(boolean checkPaper) {
        int[] status = new int[8];
        Arrays.fill(status, 0);

        StringBuffer sb = new StringBuffer();
        StringBuffer statusMsg = new StringBuffer();
        int data = mPrinter.getStatus();
        try {
            // -1 means the status could not be read.
            if (data == -1) {
                status[0] = 1;
                log4(TAG, "数据传输错误,请检查连接并重新发送");
                return false;
            }


            if ((data & 0x200) > 0) {
                //少纸
                status[1] = 1;
                sb.append("少纸, ");
                statusMsg.append("PaperFew|");
            }
            // Bit 0x08 counts as out of paper just like 0x400.
            if ((data & 0x400) > 0 || (data & 0x08) > 0) {//检测不到纸
                //缺纸
                status[2] = 1;
                sb.append("缺纸, ");
                statusMsg.append("OutOfPaper|");
            }
            if ((data & 0x04) > 0) {
                sb.append("发生错误, ");
                statusMsg.append("happen error|");
            }

            if((data & 0x20) > 0){
                status[4] = 1;
                sb.append("盖板打开, ");
                statusMsg.append("box open|");
            }

            if ((data & 0x01) > 0) {
                status[3] = 1;
                sb.append("脱机, ");
                statusMsg.append("Offline|");
            }
            if ((data & 0x02) > 0 ||
                    (data & 0x10) > 0) {
                sb.append("正在feed, ");
                statusMsg.append("feeding|");
            }
            if ((data & 0x100) > 0) {
                status[5] = 1;
                sb.append("机械错误, ");
                statusMsg.append("MachineError|");
            }
            if ((data & 0x40) > 0) {
                status[6] = 1;
                sb.append("可自动恢复错误, ");
                statusMsg.append("CorrectingError|");
            }
            if ((data & 0x80) > 0) {
                status[7] = 1;
                sb.append("不可恢复错误, ");
                statusMsg.append("NotCorrectError|");
            }
            // trim drops the final space and substring drops the final comma, so one flag gives
            // its label alone; with no flags the normal-state text is logged.
            String s = sb.toString().trim();
            s = s.isEmpty() ? "正常" : s.substring(0, s.length() - 1);
            log4(TAG, "status:" + s);

            // status[0] is set only on the early return above, so here only indices 1 to 7 can
            // fail the check.
            OptionalInt result = Arrays.stream(status).filter(it -> it != 0).findAny();
            if (result.isPresent()) {
                return false;
            }

            return true;
        } catch (Exception e) {
            log4(TAG, "Offline123123");
        }
        return false;
    }

    @Override
    public boolean selfCheck() {
        return false;
    }

    public final boolean reconnect() {
        return false;
    }

    @Override
    public boolean connect() {
        log4(TAG, "connect ");
        // Disconnecting first makes a repeated connect replace the link, and a "disconnect"
        // callback fires before the "connect" one; the context is null before open or after close.
        disconnect();

        USBAPI usbApi = new USBAPI(context);
        int status = mPrinter.connect(usbApi);
        log4(TAG, "connect status:" + status);

        if (callback != null) {
            callback.onCallback(status == initialCode, "connect", "");
        }
        return status == initialCode;
    }

    @Override
    public boolean disconnect() {
        // Stays 0 when nothing is connected, so disconnecting an idle printer succeeds.
        int status = 0;
        if (mPrinter.isConnect()) {
            status = mPrinter.disconnect();
        }

        log4(TAG, "disconnect status:" + status);

        if (callback != null) {
            callback.onCallback(status == initialCode, "disconnect", "");
        }
        return status == initialCode;
    }

    @Override
    public void close() {
        context = null;
        if (callback != null) {
            callback.onCallback(true, "close", "");
        }
    }

    @Override
    public int writeBuffer(byte[] data) {
        int status = mPrinter.writeIO(data, 0, data.length, timeout);
        if (callback != null) {
            callback.onCallback(status >= 0, "writeBuffer", "");
        }
        return status;
    }

    /**
     * 打印图片
     */
    @Override
    public boolean printRaster(Bitmap bmp) {
        int status = -1;
        // The printer is initialised before and after the image, but the second call is skipped if
        // printing throws IOException, which leaves the status at -1.
        mPrinter.initAllPrinter(0x02);
        try {
            status = mPrinter.printRasterBitmap(bmp, false, timeout);
            mPrinter.initAllPrinter(0x02);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onCallback(status == initialCode, "printRaster", "");
        }
        return status == initialCode;
    }

    @Override
    public boolean printQRCode(String data, int width, int height) {
        int status = -1;
        if (isCanPrint(true)) {
            // Integer division sets the module size: width 200 and height 50 give 4, width below
            // height gives 0, and height 0 throws ArithmeticException.
            int codeWidth = width / height;
            status = mPrinter.printQRCode(data, codeWidth, false);
        }
        return status == initialCode;
    }


    @Override
    public boolean printCode128(String data, int width, int height) {
        int status = -1;
        if (isCanPrint(true)) {
            // Width and height are set on the printer before the Code128 data is sent; this method
            // and printQRCode make no callback of their own beyond isCanPrint's.
            mPrinter.setBarCodeWidth(width);
            mPrinter.setBarCodeHeight(height);
            status = mPrinter.printCode128(data);
        }
        return status == initialCode;
    }

    /**
     * 切纸命令
     */
    @Override
    public boolean cut(boolean isAll) {
        // Sends the cut without checking status first.
        int status = isAll ? mPrinter.fullCut() : mPrinter.halfCut();
        if (callback != null) {
            callback.onCallback(status == initialCode, "cut", "");
        }
        return status == initialCode;
    }

    /**
     * 打印字符串
     */
    @Override
    public boolean print(String data) {
        int status = -1;
        if (isCanPrint(true)) {
            try {
                // printString may throw UnsupportedEncodingException, which leaves status at -1.
                status = mPrinter.printString(data);
                boolean result = true;
                if (invokeCallback != null) {
                    result = invokeCallback.doInvoke(this);
                }
                // A hook returning false turns a successful print into a failure; the hook runs
                // only when printString returned normally, whatever its status.
                if (!result) {
                    status = -1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onCallback(status == initialCode, "print", "");
        }
        return status == initialCode;
    }

    @Override
    public boolean print(List<byte[]> data) {
        // isCanPrint fires its own callback first, then this method reports "print".
        boolean status = isCanPrint(true);
        if (status) {
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    // A failed write stops the loop and fails the print; otherwise isCanPrint and
                    // the invoke hook decide the outcome.
                    if (writeBuffer(data.get(i)) < 0) {
                        status = false;
                        break;
                    }
                }
                if (status && invokeCallback != null) {
                    status = invokeCallback.doInvoke(this);
                }
            } else {
                status = false;
            }
        }
        if (callback != null) {
            callback.onCallback(status, "print", "");
        }
        return status;
    }

    @Override
    public IPrinter log(IPrinterLog logger) {
        this.logger = logger;
        return this;
    }

    public final void log4(String cls, String msg) {
        if (logger != null) {
            logger.log(cls, msg);
        }
    }

}
