/*
 * Builds ESC/POS byte sequences and sends them through the InterfaceAPI port held after a
 * successful connect. Each print method assembles its bytes and passes them to send, which counts
 * anything short of a full write as failure. writeIO and readIO return -1 whenever no port is
 * open. The bar code setters store values that go into every later printCode128 call.
 */
package com.briletro.print.escpos;

import android.graphics.Bitmap;

import com.briletro.print.io.InterfaceAPI;
import com.briletro.print.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * ESC/POS 打印接口（单例），经 InterfaceAPI 端口发送指令。打印类方法 0 为成功, -1 为失败。
 */
public class PrinterAPI {
    public static final String CHARSET = "GBK";
    private static PrinterAPI instance;

    private InterfaceAPI io;
    private int barCodeWidth = 2;
    private int barCodeHeight = 162;

    public static synchronized PrinterAPI getInstance() {
        if (instance == null) {
            instance = new PrinterAPI();
        }
        return instance;
    }

    public int connect(InterfaceAPI io) {
        int ret = io.openDevice();
        if (ret == 0) {
            // The port is kept only when opening returns 0, so a failed connect leaves any earlier
            // port in place.
            this.io = io;
        }
        return ret;
    }

    public boolean isConnect() {
        return io != null && io.isOpen();
    }

    public int disconnect() {
        if (io == null) {
            return 0;
        }
        int ret = io.closeDevice();
        // The port is dropped even when closing fails, and the close result is still returned.
        io = null;
        return ret;
    }

    /**
     * @return 写出的字节数, 未连接时 -1
     */
    public int writeIO(byte[] data, int offset, int size, int timeout) {
        if (!isConnect()) {
            Logger.e("printer not connect");
            return -1;
        }
        return io.writeBuffer(data, offset, size, timeout);
    }

    public int readIO(byte[] data, int offset, int size, int timeout) {
        return isConnect() ? io.readBuffer(data, offset, size, timeout) : -1;
    }

    private int send(byte[] data) {
        // Returns 0 only when every byte is written within 2000 ms; a partial write or no
        // connection gives -1.
        return writeIO(data, 0, data.length, 2000) == data.length ? 0 : -1;
    }

    /**
     * ESC @ 初始化打印机
     */
    public int initAllPrinter(int mode) {
        return send(new byte[]{0x1B, 0x40});
    }

    public int printString(String text) throws UnsupportedEncodingException {
        return send(text.getBytes(CHARSET));
    }

    public void setBarCodeWidth(int width) {
        // Width is clamped to 2-6, so 8 becomes 6; height is clamped to 1-255, so 0 becomes 1.
        barCodeWidth = Math.max(2, Math.min(6, width));
    }

    public void setBarCodeHeight(int height) {
        barCodeHeight = Math.max(1, Math.min(255, height));
    }

    /**
     * GS k 73 打印 CODE128 (code set B)
     */
    public int printCode128(String data) {
        byte[] text = data.getBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D); out.write(0x77); out.write(barCodeWidth);
        out.write(0x1D); out.write(0x68); out.write(barCodeHeight);
        // The length byte counts the two code-set bytes written next plus the data, so "AB" gives
        // 4. It is a single byte, so data over 253 bytes doesn't fit.
        out.write(0x1D); out.write(0x6B); out.write(73); out.write(text.length + 2);
        out.write(0x7B); out.write(0x42);
        out.write(text, 0, text.length);
        out.write(0x0A);
        return send(out.toByteArray());
    }

    /**
     * GS ( k 打印 QR 码
     * @param moduleSize 模块大小 1-16
     * @param center     居中
     */
    public int printQRCode(String data, int moduleSize, boolean center) {
        byte[] text;
        try {
            text = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
        // The 3 counts the bytes between the two length bytes and the data. 10 data bytes give len
        // 13, sent as 13, 0; 300 bytes give 303, sent as 47, 1.
        int len = text.length + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (center) {
            out.write(new byte[]{0x1B, 0x61, 1}, 0, 3);
        }
        out.write(new byte[]{0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0}, 0, 9);
        out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, (byte) Math.max(1, Math.min(16, moduleSize))}, 0, 8);
        out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31}, 0, 8);
        out.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (len % 256), (byte) (len / 256), 0x31, 0x50, 0x30}, 0, 8);
        out.write(text, 0, text.length);
        out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30, 0x0A}, 0, 9);
        return send(out.toByteArray());
    }

    /**
     * GS v 0 打印光栅位图，灰度低于一半的点打印为黑
     * @param center 居中
     */
    public int printRasterBitmap(Bitmap bitmap, boolean center, int timeout) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row is padded to whole bytes: a width of 100 needs 13 bytes, with the last 4 bits
        // left at 0.
        int rowBytes = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1D; data[1] = 0x76; data[2] = 0x30; data[3] = 0;
        data[4] = (byte) (rowBytes % 256); data[5] = (byte) (rowBytes / 256);
        data[6] = (byte) (height % 256); data[7] = (byte) (height / 256);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                int gray = (int) (0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF));
                // A pixel prints when it is more than half opaque and its luma, from the standard
                // 0.299/0.587/0.114 weights, is below 127. The leftmost pixel of a byte takes bit
                // 0x80, so x = 9 sets 0x40 in the row's second byte.
                if ((p >>> 24) > 0x7F && gray < 127) {
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        // A failed centring command returns -1, but a short bitmap write throws IOException. The
        // bitmap write uses the caller's timeout rather than send's.
        if (center && send(new byte[]{0x1B, 0x61, 1}) != 0) {
            return -1;
        }
        if (writeIO(data, 0, data.length, timeout) != data.length) {
            throw new IOException("write bitmap fail");
        }
        return 0;
    }

    public int fullCut() {
        return send(new byte[]{0x1D, 0x56, 0});
    }

    public int halfCut() {
        return send(new byte[]{0x1D, 0x56, 1});
    }

    /**
     * DLE EOT 1-4 实时状态。0x01 脱机, 0x02/0x10 走纸, 0x04 错误, 0x08 缺纸停止, 0x20 盖板打开,
     * 0x40 可自动恢复错误, 0x80 不可恢复错误, 0x100 切刀(机械)错误, 0x200 纸将尽, 0x400 缺纸
     * @return 状态位, -1 数据传输错误
     */
    public int getStatus() {
        byte[] reply = new byte[4];
        for (int n = 1; n <= 4; n++) {
            byte[] one = new byte[1];
            // Each of the four queries sends one command and waits up to 1000 ms for a single
            // reply byte; any failure ends the call with -1.
            if (send(new byte[]{0x10, 0x04, (byte) n}) != 0 || readIO(one, 0, 1, 1000) != 1) {
                return -1;
            }
            reply[n - 1] = one[0];
        }
        // Reply bits are folded into the flags listed above; for example, bit 0x08 of the second
        // reply sets 0x02. The flags stay within 0x7FF, so -1 can't be mistaken for a status.
        int status = 0;
        if ((reply[0] & 0x08) != 0) status |= 0x01;
        if ((reply[1] & 0x08) != 0) status |= 0x02;
        if ((reply[1] & 0x40) != 0) status |= 0x04;
        if ((reply[1] & 0x20) != 0) status |= 0x08;
        if ((reply[1] & 0x04) != 0) status |= 0x20;
        if ((reply[2] & 0x40) != 0) status |= 0x40;
        if ((reply[2] & 0x20) != 0) status |= 0x80;
        if ((reply[2] & 0x08) != 0) status |= 0x100;
        if ((reply[3] & 0x0C) != 0) status |= 0x200;
        if ((reply[3] & 0x60) != 0) status |= 0x400;
        return status;
    }
}
