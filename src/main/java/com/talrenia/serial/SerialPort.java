/*
 * Wraps a serial device opened through native methods and tracks the native descriptor in fd,
 * where a negative value means closed. The constructor only records path, baud rate and flags.
 * Before that, when the device is not both readable and writable, it tries to widen the device's
 * permissions through su. open then calls the native side and wraps the same descriptor in a
 * FileInputStream. Every read, write, flush, poll, break and read-flag method checks isOpen first
 * and returns -1 or does nothing while the port is closed, so open must succeed before they do any
 * work.
 */
package com.talrenia.serial;

import android.util.Log;

import com.briletro.print.log.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class SerialPort {

    public static final String TAG = "SerialPort";

    public final String path;
    public int fd = -1;
    public int baudRate, flags;
    public FileInputStream fileInputStream;
    /**
     * Set to false only when the su step throws; open then refuses to run.
     */
    public boolean hasPermission = true;

    public SerialPort(File device, int baudRate, int flags) {
        if (!device.canRead() || !device.canWrite()) {
            try {
                //使用su获取读写权限
                Process su = Runtime.getRuntime().exec("su");
                String cmd = "chmod 777 " + device.getAbsolutePath() + "\n" +
                        "exit\n";
                su.getOutputStream().write(cmd.getBytes());
                su.getOutputStream().flush();
                if ((su.waitFor() != 0) || !device.canRead() || !device.canWrite()) {
                    //没有读写权限
                }
            } catch (Exception e) {
                e.printStackTrace();
                hasPermission = false;
            }
        }
        this.path = device.getAbsolutePath();
        this.baudRate = baudRate;
        this.flags = flags;
    }

    public final boolean isOpen(){
        // Any negative fd counts as closed, including the initial -1 and the -1 set by close.
        if (fd < 0) {
            Log.i(TAG, "close: 串口未打开");
            return false;
        }
        return true;
    }

    public void close() throws IOException {
        if (!isOpen()) return;
        native_close();
        // Resetting fd makes later calls, including a second close, return early through isOpen.
        fd = -1;
    }

    public void flush(int queueFlag) {
        if (!isOpen()) return;
        native_flush(queueFlag);
    }

    public int getFd() {
        return fd;
    }

    public FileInputStream getFileInputStream() {
        return fileInputStream;
    }

    public String getName() {
        return path;
    }

    public boolean open(int readSize) throws IOException {

        if (!hasPermission) {
            Log.i(TAG, "open: 没有权限读取");
            return false;
        }

        // Zero passes this check, so only negative sizes are rejected.
        if (readSize < 0) {
            Logger.e("open 参数不对 readSize", readSize);
            return false;
        }

        fd = native_open(path, baudRate, flags, readSize);

        if (fd < 0) {
            Log.i(TAG, "open: 打开失败");
            return false;
        }

        try {
            FileDescriptor fileDescriptor;
            fileDescriptor = new FileDescriptor();
            // FileDescriptor offers no public setter for a raw descriptor, so its private
            // descriptor field is written by reflection to point the stream at the native fd.
            Field descriptor = fileDescriptor.getClass().getDeclaredField("descriptor");
            descriptor.setAccessible(true);
            descriptor.setInt(fileDescriptor, this.fd);
            fileInputStream = new FileInputStream(fileDescriptor);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Logger.i("创建 fileInputStream 失败");
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }

    public int poll(int timeout) {
        if (!isOpen()) return -1;
        return native_poll(timeout);
    }

    public int read(ByteBuffer bytes) throws IOException {
        if (!isOpen()) return -1;
        // The count is bytes.remaining(), so a read never asks for more than the space left in the
        // buffer.
        return native_read_direct(bytes, bytes.remaining());
    }

    public void sendBreak() {
        if (!isOpen()) return;
        native_send_break();
    }

    public void setReadFlag(int readFlag) {
        if (!isOpen()) return;
        native_readFlag(readFlag);
    }

    public int write(ByteBuffer bytes, int count) throws IOException {
        if (!isOpen()) return -1;
        return native_write_direct(bytes, count);
    }

    public int read(byte bytes[], int count) throws IOException {
        if (!isOpen()) return -1;
        return native_read_array(bytes, count);
    }

    public int write(byte[] bytes, int count) throws IOException {
        if (!isOpen()) return -1;
        return native_write_array(bytes, count);
    }

    /**
     * Asks for a full array's worth of bytes, so the array length sets the count.
     */
    public int read(byte bytes[]) throws IOException {
        return read(bytes, bytes.length);
    }

    private native void native_close();
    private native int native_flush(int queueFlag);
    private native int native_open(String path, int baudRate, int flags, int readSize) throws IOException;
    private native int native_poll(int timeout);
    private native int native_read_array(byte bytes[], int count) throws IOException;
    private native int native_read_direct(ByteBuffer buffer, int count) throws IOException;
    private native void native_readFlag(int readFlag);
    private native void native_send_break();
    private native int native_write_array(byte bytes[], int count) throws IOException;
    private native int native_write_direct(ByteBuffer buffer, int count) throws IOException;

}
