/*
 * Drives a USB device through a native library. openDevice finds the device, records its number,
 * gives its device node to this app's uid, and opens it. After that, readBuffer and writeBuffer
 * move bytes through the shared UsbConnection. The I/O and open methods check isOpen first and
 * return -1 when it fails. The status, device and product-name getters call the connection
 * directly, without that check.
 */
package com.briletro.print.io;

import android.annotation.SuppressLint;
import android.os.Process;

import com.talrenia.libusb.UsbIcodDevice;
import com.talrenia.libusb.UsbNative;
import com.briletro.print.log.Logger;

public class UsbNativeAPI implements InterfaceAPI {
    /**
     * Shared with connection. Both fields are set to null when openDevice fails, and isOpen then
     * reports false.
     */
    public UsbNative usbNative = new UsbNative();
    public UsbConnection connection = new UsbConnection(usbNative);

    /**
     * Largest single write passed to the connection: 10240 bytes.
     */
    public static final int MAX_CHUNK_SIZE = 10 * 1024;

    @Override
    public int readBuffer(byte[] buffer, int offset, int size, int timeout) {
        int readSize;
        if (!this.isOpen()){
            Logger.i("device not connect");
            return -1;
        }
        // The caller's timeout goes in the second argument here and in the first in writeBuffer;
        // 1000 fills the other slot.
        this.connection.setTimeout(1000, timeout);
        // Reads into a temporary array, then copies the data into buffer at offset.
        byte[] readBuf = new byte[size];
        readSize = connection.read(readBuf, size);
        if (readSize > 0) {
            System.arraycopy(readBuf, 0, buffer, offset, readSize);
        }
        if (readSize==size){
            Logger.i("usb read data" + readSize);
        }
        return readSize;
    }

    @SuppressLint("NewApi")
    @Override
    public int writeBuffer(byte[] buffer, int offset, int size,  int timeout) {
        int writeSize = 0, packetSize = 0, transferSized = 0;
        byte[] sendBuffer = null;

        if (!this.isOpen()){
            Logger.i("device not connect");
            return -1;
        }

        this.connection.setTimeout(timeout, 1000);

        if (offset > size) {
            return -2;
        }
        // send the data in chunks of at most MAX_CHUNK_SIZE bytes
        while ((size - packetSize) - offset > 0) {
            int len = 0;
            // Full chunks reuse one array. A shorter last chunk gets an array of its exact length,
            // because write is given sendBuffer.length as the count.
            if ((size - packetSize - offset) < MAX_CHUNK_SIZE) {
                len = size - packetSize - offset;
                sendBuffer = new byte[len];
            } else {
                len = MAX_CHUNK_SIZE;
                if (sendBuffer == null) {
                    sendBuffer = new byte[len];
                }
            }
            System.arraycopy(buffer, packetSize + offset, sendBuffer, 0, len);
            // The position advances by the chunk length, not by writeSize, so a short write is not
            // retried. The shortfall only shows in the final log and the returned total.
            packetSize += len;
            writeSize = this.connection.write(sendBuffer, sendBuffer.length);
            Logger.i("write size " + writeSize);
            // Any negative result drops the running total and returns -1.
            if (writeSize < 0) {
                Logger.e("error code: " + writeSize);
                return -1;
            } else {
                transferSized = transferSized + writeSize;
            }
        }
        if (transferSized == (size - offset)) {
            Logger.i("transfered size " + transferSized);
        } else {
            Logger.e("transfered size" + transferSized + " all size" + (size - offset));
        }
        return transferSized;
    }

    @Override
    public int openDevice() {

        if (this.isOpen()){
            return 0;
        }

        // -1 means no device was found; any other value is taken as the device number.
        int i = connection.find();
        if (i  == -1) {
            Logger.e(" usb find fail");
            connection = null;
            usbNative = null;
            return -1;
        }

        usbNative.setDevNumber(i) ;

        // Gives the device node to this app's uid alone before the native open.
        String path = usbNative.permissionPath(usbNative.getDev_no());
        UsbTerminal.exec(1, "chown -R " + Process.myUid() + " " + path + " && chmod -R 700 " + path);

        i = connection.open();

        Logger.i(" usb open  " + i );

        // Any nonzero result from the native open is reported as -1.
        if (i != 0) {
            Logger.e(" UsbNativeAPI open fail " + i);
            connection = null;
            usbNative = null;
            return -1;
        }
        return 0;
    }

    @Override
    public int closeDevice() {
        int i = -1;
        // Only a close result of 0 drops the connection; usbNative is kept either way.
        if( (i = connection.close() )== 0){
            connection = null;
            return 0;
        }
        return -1;
    }

    @Override
    public void clear() {

    }

    @Override
    public Boolean isOpen() {
        // True only when usbNative exists, its device number is non-negative, and checkConnection
        // returns 0.
        if(usbNative ==null){

        }else if(usbNative.getDev_no() < 0){

        } else if(connection.checkConnection()==0){
            return true;
        }

        return false;
    }

    public int getStateByControl() {
        byte[] sta = new byte[1];
        int size = connection.getStatus(sta);
        // Returns the status byte when getStatus reports a positive count, otherwise that count.
        // The byte widens with sign, so a status of 0x80 or above comes back negative.
        return size > 0 ? sta[0] : size;
    }


    public UsbIcodDevice getUsbIcodDevice() {

        return connection.getUsbIcodDevice();
    }

    public String getProductName(){
        return connection.getProductName();
    }

}
