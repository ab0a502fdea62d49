package com.cyredex.retail.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Common operations each supported printer model implements.
 */
public interface IPrinter {
    /**
     * 连接、登录
     * @return 成功、失败
     */
    boolean connect();

    /**
     * 打开打印机
     * @param context
     * @return
     */
    boolean open(Context context);

    /**
     * 断开、退出
     * @return 成功
     */
    boolean disconnect();

    /**
     * 关闭打印机模块
     */
    void close();

    /**
     * 打印光栅图片
     * @param bitmap
     * @return 成功
     */
    boolean printRaster(Bitmap bitmap);

    /**
     * 打印 ESC 命令
     * @param escBytes 打印数据集合
     * @return 成功
     */
    boolean print(List<byte[]> escBytes);

    /**
     * 打印 CPCL 命令
     * @param cpcl 打印数据
     * @return 成功
     */
    boolean print(String cpcl);

    /**
     * 打印二维码
     * @param qrcode
     * @param width
     * @param height
     * @return 成功
     */
    boolean printQRCode(String qrcode,int width, int height);

    /**
     * 打印条码
     * @param code
     * @param width
     * @param height
     * @return 成功
     */
    boolean printCode128(String code,int width, int height);

    /**
     * 写入数据
     * @param buffer
     * @return 写入的字节数, -1 表示写入失败
     */
    int writeBuffer(byte[] buffer);

    /**
     * 切割纸张
     * @param isFullCut true - 全切, false - 半切
     * @return 成功
     */
    boolean cut(boolean isFullCut);

    /**
     * 是否可以打印
     * @param waitForBound
     * @return
     */
    boolean isCanPrint(boolean waitForBound);

    /**
     * Returns whether the device's self check succeeded.
     */
    boolean selfCheck();

    /**
     * Receives the result of each print command.
     */
    void setCallback(IPrinterCallback callback);

    /**
     * Runs a custom operation against this printer; returns the printer so calls can be chained.
     */
    IPrinter invoke(IPrinterInvoke invoke);

    /**
     * Sets where the printer writes its log; returns the printer for chaining.
     */
    IPrinter log(IPrinterLog log);
}
