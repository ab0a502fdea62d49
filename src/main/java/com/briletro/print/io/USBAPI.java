package com.briletro.print.io;

import android.content.Context;

/**
 * USB 打印机端口，经 libusb 原生接口收发（见 UsbNativeAPI）
 */
public class USBAPI extends UsbNativeAPI {
    public final Context context;

    public USBAPI(Context context) {
        // The context is stored as given. Nothing in this class reads it.
        this.context = context;
    }
}
