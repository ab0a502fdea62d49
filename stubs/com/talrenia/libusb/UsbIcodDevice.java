// Stand-in for the USB printer descriptor of the native libusb binding (com.talrenia.libusb, a .so
// that can't be had). It is the device on the simulated bus: it keeps the bytes a host sends and
// answers the real-time status request (DLE EOT n) with its status byte.
package com.talrenia.libusb;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

public class UsbIcodDevice {
    public final int vendorId;
    public final int productId;
    public final String productName;
    /** Everything the host wrote to the printer. */
    public final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /** Answer to DLE EOT n; 0x12 is "no error, paper present". */
    public byte status = 0x12;
    final ArrayDeque<Byte> replies = new ArrayDeque<>();

    public UsbIcodDevice(int vendorId, int productId, String productName) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.productName = productName;
    }

    synchronized void receive(byte[] data, int len) {
        received.write(data, 0, len);
        for (int i = 0; i + 2 < len; i++) {
            if (data[i] == 0x10 && data[i + 1] == 0x04) {
                replies.add(status);
            }
        }
    }
}
