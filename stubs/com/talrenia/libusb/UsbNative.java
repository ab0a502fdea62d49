// Stand-in for the JNI binding of libusb (com.talrenia.libusb.UsbNative, native code that can't be
// had). It keeps a simulated USB bus: a run attaches printers to ATTACHED and reads back what was
// written from UsbIcodDevice.received.
package com.talrenia.libusb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UsbNative {
    public static final List<UsbIcodDevice> ATTACHED = new ArrayList<>();

    private int devNo = -1;
    private boolean open;

    /** @return number of the first attached printer, -1 when none */
    public int find() {
        return ATTACHED.isEmpty() ? -1 : 0;
    }

    public void setDevNumber(int devNo) {
        this.devNo = devNo;
    }

    public int getDev_no() {
        return devNo;
    }

    /** Device node of the printer; here a file under the temp folder. */
    public String permissionPath(int devNo) {
        return new File(System.getProperty("java.io.tmpdir"), "usb-stand-in-" + devNo).getPath();
    }

    public int open(int devNo) {
        open = getDevice() != null;
        return open ? 0 : -1;
    }

    public int close() {
        open = false;
        return 0;
    }

    public boolean isOpen() {
        return open && getDevice() != null;
    }

    public UsbIcodDevice getDevice() {
        return devNo >= 0 && devNo < ATTACHED.size() ? ATTACHED.get(devNo) : null;
    }

    public int bulkWrite(byte[] data, int len, int timeout) {
        if (!isOpen()) {
            return -4;
        }
        getDevice().receive(data, len);
        return len;
    }

    public int bulkRead(byte[] buffer, int size, int timeout) {
        if (!isOpen()) {
            return -4;
        }
        UsbIcodDevice device = getDevice();
        int n = 0;
        synchronized (device) {
            while (n < size && !device.replies.isEmpty()) {
                buffer[n++] = device.replies.poll();
            }
        }
        return n;
    }

    /** USB printer class GET_PORT_STATUS: 0x18 = selected, no error. */
    public int getPortStatus(byte[] status) {
        if (!isOpen()) {
            return -4;
        }
        status[0] = 0x18;
        return 1;
    }
}
