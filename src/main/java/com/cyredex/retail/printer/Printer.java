/*
 * Wraps one device printer chosen by PrinterFactory and forwards every IPrinter, IPrinterService
 * and IUnionPrinter call to it. The constructor keeps the printer and, when that same object also
 * implements the service or union interface, stores it again under that type, so those two fields
 * are either the printer itself or null. Each forwarding method checks its field first, so when no
 * printer matched, calls return false or -1 or do nothing instead of throwing, while bindService
 * returns true. invoke and log return this wrapper so calls can be chained.
 */
package com.cyredex.retail.printer;

import android.content.Context;
import android.graphics.Bitmap;

import printer.FeedPaperParams;
import printer.TextStyle;

import com.dorsaza.upos.sdk.printer.GrayLevelEnum;

import java.util.List;

public class Printer implements IPrinter, IPrinterService, IUnionPrinter {
    public IPrinter printer;

    public IPrinterService printerService;
    public IUnionPrinter unionPrinter;


    /**
     * Tries the named printer first, then the one matching the device model or brand.
     */
    public Printer(String printerName) {
        this(PrinterFactory.getPrinter(printerName));
    }

    /**
     * An empty name skips the preferred lookup, so the choice rests only on device model and
     * brand.
     */
    public Printer() {
        this(PrinterFactory.getPrinter(""));
    }

    public Printer(IPrinter printer) {
        this.printer = printer;
        // A null printer fails both instanceof tests, leaving all three fields null.
        if (printer instanceof IPrinterService){
            this.printerService = (IPrinterService)printer;
        }
        if (printer instanceof IUnionPrinter) {
            this.unionPrinter = (IUnionPrinter)printer;
        }
    }

    public IPrinter getPrinter() {
        return printer;
    }

    public IUnionPrinter getUnionPrinter() {
        return unionPrinter;
    }

    /**
     * 绑定打印服务
     * @param context
     */
    @Override
    public boolean bindService(Context context) {
        // With no service to bind this reports success, so printers that need no binding go ahead.
        if (this.printerService != null){
            return this.printerService.bindService(context);
        }
        return true;
    }

    /**
     * 解绑打印服务
     * @param context
     */
    @Override
    public void unbindService(Context context) {
        if (this.printerService != null){
            this.printerService.unbindService(context);
        };
    }

    /**
     * 连接打印机
     * @return
     */
    @Override
    public boolean connect() {
        // false when no printer matched this device.
        return this.printer != null ? this.printer.connect() : false;
    }

    /**
     * 断开与打印机的连接通道
     * @return
     */
    @Override
    public boolean disconnect() {
        return this.printer != null ? this.printer.disconnect() : false;
    }

    /**
     * 回调设定
     * @param callback
     */
    @Override
    public void setCallback(IPrinterCallback callback) {
        if (this.printer != null) {
            this.printer.setCallback(callback);
        }
    }

    /**
     * 打印 Text
     * @param text
     * @return
     */
    @Override
    public boolean print(String text) {
        return this.printer != null ? this.printer.print(text) : false;
    }

    /**
     * 写入非 Text 的 Buffer
     * @param buffer
     * @return
     */
    @Override
    public int writeBuffer(byte[] buffer) {
        // -1 is the same failure value IPrinter.writeBuffer uses.
        return this.printer != null ? this.printer.writeBuffer(buffer) : -1;
    }

    /**
     * 打印一维码（条形码）
     * @param text
     * @param width
     * @param height
     * @return
     */
    @Override
    public boolean printCode128(String text, int width, int height) {
        return this.printer != null ? this.printer.printCode128(text, width, height) : false;
    }

    /**
     * 打印二维码
     * @param text
     * @param width
     * @param height
     * @return
     */
    @Override
    public boolean printQRCode(String text, int width, int height) {
        return this.printer != null ? this.printer.printQRCode(text, width, height) : false;
    }

    /**
     * 打印位图
     * @param image
     * @return
     */
    @Override
    public boolean printRaster(Bitmap image) {
        return this.printer != null ? this.printer.printRaster(image) : false;
    }

    /**
     * 打开打印服务
     * @param context
     * @return
     */
    @Override
    public boolean open(Context context) {
        return this.printer != null ? this.printer.open(context) : false;
    }

    /**
     * 关闭打印服务
     */
    @Override
    public void close() {
        if (this.printer != null) {
            this.printer.close();
        }
    }

    /**
     * 切纸
     * @param isFullCut
     * @return
     */
    @Override
    public boolean cut(boolean isFullCut) {
        return this.printer != null ? this.printer.cut(isFullCut) : false;
    }

    /**
     * 是否连接上打印机可打印状态
     * @param waitForReady
     * @return
     */
    @Override
    public boolean isCanPrint(boolean waitForReady) {
        return this.printer != null ? this.printer.isCanPrint(waitForReady) : false;
    }

    /**
     * 初始化自检程序
     * @return
     */
    @Override
    public boolean selfCheck() {
        return this.printer != null ? this.printer.selfCheck() : false;
    }

    @Override
    public IPrinter invoke(IPrinterInvoke invoke) {
        if (this.printer != null) {
            // Returns this wrapper rather than the inner printer's return value, so chained calls
            // still pass through the null checks.
            this.printer.invoke(invoke);
        }
        return this;
    }

    @Override
    public IPrinter log(IPrinterLog log) {
        if (this.printer != null) {
            this.printer.log(log);
        }
        return this;
    }

    @Override
    public boolean print(List<byte[]> escBytes) {
        return this.printer != null ? this.printer.print(escBytes) : false;
    }

    @Override
    public boolean initPrinter() {
        // Each union operation returns false or does nothing when the device printer lacks
        // IUnionPrinter.
        if(this.unionPrinter == null){
            return false;
        }
        return this.unionPrinter.initPrinter();
    }

    @Override
    public void start() {
        if(this.unionPrinter == null){
            return;
        }
        this.unionPrinter.start();
    }


    @Override
    public boolean setGary(GrayLevelEnum gary) {
        if(this.unionPrinter == null){
            return false;
        }
        return this.unionPrinter.setGary(gary);

    }

    @Override
    public boolean printText(String context, TextStyle style) {
        if(this.unionPrinter == null){
            return false;
        }
        return this.unionPrinter.printText(context, style);
    }

    @Override
    public boolean feedPaper(FeedPaperParams feedPaperParams) {
        if(this.unionPrinter == null){
            return false;
        }
        return this.unionPrinter.feedPaper(feedPaperParams);
    }
}
