/*
 * Wraps one UsbNative handle: find, open and close manage the device, read and write do bulk
 * transfers with the stored timeouts, and the rest report status and device details.
 */
package com.briletro.print.io;

import com.talrenia.libusb.UsbIcodDevice;
import com.talrenia.libusb.UsbNative;

/**
 * 一个 USB 打印机的连接，调用 libusb 原生接口
 */
public class UsbConnection {
    public final UsbNative usbNative;
    public int writeTimeout = 1000;
    /**
     * Both timeouts default to 1000 and are passed to each bulk transfer; setTimeout changes them
     * for later calls.
     */
    public int readTimeout = 1000;

    public UsbConnection(UsbNative usbNative) {
        this.usbNative = usbNative;
    }

    public void setTimeout(int writeTimeout, int readTimeout) {
        this.writeTimeout = writeTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * @return 找到的设备号, -1 未找到
     */
    public int find() {
        return usbNative.find();
    }

    public int open() {
        // Opens whichever device number usbNative currently holds.
        return usbNative.open(usbNative.getDev_no());
    }

    public int close() {
        return usbNative.close();
    }

    /**
     * @return 0 连接正常
     */
    public int checkConnection() {
        return usbNative.isOpen() ? 0 : -1;
    }

    public int read(byte[] buffer, int size) {
        return usbNative.bulkRead(buffer, size, readTimeout);
    }

    public int write(byte[] buffer, int size) {
        return usbNative.bulkWrite(buffer, size, writeTimeout);
    }

    /**
     * USB 打印机类 GET_PORT_STATUS
     * @return 读到的字节数
     */
    public int getStatus(byte[] status) {
        return usbNative.getPortStatus(status);
    }

    public UsbIcodDevice getUsbIcodDevice() {
        return usbNative.getDevice();
    }

    public String getProductName() {
        UsbIcodDevice device = usbNative.getDevice();
        // Returns null when usbNative holds no device.
        return device != null ? device.productName : null;
    }
}
