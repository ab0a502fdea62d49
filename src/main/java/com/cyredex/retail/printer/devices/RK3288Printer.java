/*
 * Drives a USB printer, picked out by vendor and product id, by sending raw bytes to a bulk OUT
 * endpoint through Android's UsbManager. The calls are meant to run in order. bindService
 * registers a receiver and asks for USB permission, open picks the matching device and opens a
 * connection if permission is already held, and connect claims interface 0 and records its
 * endpoints. writeBuffer and the print and cut methods then send data, and disconnect and close
 * release state. Most printer operations report their outcome to an optional IPrinterCallback,
 * tagged with the operation name, while raster, QR and Code128 printing always return false.
 */
package com.cyredex.retail.printer.devices;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;

import com.cyredex.retail.printer.IPrinter;
import com.cyredex.retail.printer.IPrinterCallback;
import com.cyredex.retail.printer.IPrinterInvoke;
import com.cyredex.retail.printer.IPrinterLog;
import com.cyredex.retail.printer.IPrinterService;
import com.cyredex.retail.printer.PrinterLog;
import com.cyredex.retail.printer.tools.Command;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public class RK3288Printer implements IPrinter, IPrinterService {

    public final static String TAG = "RK3288";

    public Context context;
    public IPrinterCallback callback;
    public IPrinterInvoke invokeCallback;
    public IPrinterLog logger;


    /**
     * Created by bindService and dropped by unbindService; receiverRegistered keeps a second
     * bindService from registering it twice.
     */
    public UsbReceiver usbReceiver;
    public boolean receiverRegistered = false;
    /**
     * The same action string is put on the permission PendingIntent and in the receiver's filter,
     * so the system's permission reply reaches UsbReceiver.
     */
    public final String permissionAction = "com.cyredex.retail.USB_PERMISSION";


    public UsbManager usbManager;
    /**
     * Set by open to the attached device whose ids match, and cleared by close.
     */
    public UsbDevice usbDevice = null;
    /**
     * Non-null only after open found the device with permission already granted; connect and
     * writeBuffer both need it.
     */
    public UsbDeviceConnection usbConnection;
    /**
     * Holds the last OUT endpoint of interface 0 found by connect; while it is null, writeBuffer
     * sends nothing and returns -1.
     */
    public UsbEndpoint outEndpoint = null;
    public UsbEndpoint inEndpoint = null;


    /**
     * Decimal ids compared with UsbDevice ids in open and in the receiver; requestUsbPermission
     * does not filter on them.
     */
    public int vendorId = 4070;
    public int productId = 33054;

    /**
     * A default PrinterLog is set so log2 writes from the start; passing null to log() silences
     * logging.
     */
    public RK3288Printer() {
        this.logger = new PrinterLog();
        usbReceiver = null;
    }


    /**
     * On a granted permission for the matching device this only logs, and the connection is opened
     * by a later open call.
     */
    public class UsbReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (permissionAction.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        // A missing grant extra defaults to false and is treated as a denial.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if ((usbDevice.getProductId() == productId) && (usbDevice.getVendorId() == vendorId)) {
                                log2(TAG, "EXTRA_PERMISSION_GRANTED");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setCallback(IPrinterCallback callback) {
        this.callback = callback;
    }

    @Override
    public IPrinter invoke(IPrinterInvoke callback) {
        // Stored hook that both print methods run after their writes; its return value is ignored
        // here.
        this.invokeCallback = callback;
        return this;
    }

    @Override
    public boolean bindService(Context context) {
        log2(TAG, "bindService");

        // Only the first call registers and requests permission, and later calls return true
        // without doing either.
        if (!receiverRegistered) {
            receiverRegistered = true;
            usbReceiver = new UsbReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(permissionAction);
            // From API 33 registerReceiver takes an export flag; RECEIVER_EXPORTED lets the
            // permission result, which the system sends, reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(usbReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(usbReceiver, intentFilter);
            }
            // Requested after registering so the reply broadcast has a receiver waiting for it.
            requestUsbPermission(context);
        }
        return receiverRegistered;
    }

    @Override
    public void unbindService(Context context) {
        log2(TAG, "unbindService");

        // Does nothing if not bound; the context should be the one used in bindService, since
        // unregisterReceiver throws IllegalArgumentException for a receiver it does not know.
        if (receiverRegistered) {
            receiverRegistered = false;
            if (usbReceiver != null) {
                context.unregisterReceiver(usbReceiver);
            }
            usbReceiver = null;
        }
    }

    @Override
    public boolean open(Context context) {
        log2(TAG, "open");

        this.context = context;
        // Reuses the manager already created by requestUsbPermission when bindService ran first.
        if (usbManager == null) {
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // Every device is logged; if several match, the last one seen is kept.
        for (UsbDevice device : deviceList.values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                log2(TAG, "usb device vendorId1:" + device.getVendorId());
                log2(TAG, "usb device productId1:" + device.getProductId());
                usbDevice = device;
            }
            log2(TAG, "usb device:" + device.getDeviceName());
            log2(TAG, "VendorId: " + device.getVendorId());
            log2(TAG, "ProductId: " + device.getProductId());
        }

        // Without permission no connection is opened and open returns false, so the request made
        // in bindService must be granted first.
        if (usbDevice != null && checkPermission(usbDevice)) {
            log2(TAG, "openDevice");
            usbConnection = usbManager.openDevice(usbDevice);
        }

        log2(TAG, "usbConnection :" + usbConnection);
        if (callback != null) {
            callback.onCallback(usbConnection != null, "open", "");
        }
        return usbConnection != null;
    }

    @Override
    public boolean isCanPrint(boolean checkPaper) {
        if (callback != null) {
            callback.onCallback(true, "isCanPrint", "");
        }
        return true;
    }

    @Override
    public boolean selfCheck() {
        return false;
    }

    @Override
    public boolean connect() {
        log2(TAG, "connect");
        // Returns false if open found no device, because usbDevice is then null; only interface 0
        // is used.
        if (usbDevice == null) {
            return false;
        }
        UsbInterface usbInterface = usbDevice.getInterface(0);
        if (usbInterface != null) {
            if (usbConnection == null) {
                return false;
            }
            // Passing true lets the system detach a kernel driver holding the interface.
            if (!usbConnection.claimInterface(usbInterface, true)) {
                return false;
            }

            int endpointCount = usbInterface.getEndpointCount();
            // If several endpoints share a direction the last one wins, and connect still succeeds
            // when no OUT endpoint exists, in which case later writes return -1.
            for (int i = 0; i < endpointCount; i++) {
                UsbEndpoint ep = usbInterface.getEndpoint(i);
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = ep;
                } else if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    outEndpoint = ep;
                }
            }

            if (callback != null) {
                callback.onCallback(true, "connect", "");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean disconnect() {
        log2(TAG, "disconnect");
        // Clearing the endpoints first makes writeBuffer fail at once after disconnect; this
        // always returns true.
        inEndpoint = null;
        outEndpoint = null;
        if (usbConnection != null) {
            usbConnection.close();
        }
        if (callback != null) {
            callback.onCallback(true, "disconnect", "");
        }
        return true;
    }

    @Override
    public void close() {
        log2(TAG, "close");
        usbDevice = null;
        usbManager = null;
        context = null;
        if (callback != null) {
            callback.onCallback(true, "close", "");
        }
    }

    @Override
    public int writeBuffer(byte[] data) {
        int status = -1;
        if (usbConnection != null && outEndpoint != null) {
            status = this.usbConnection.bulkTransfer(this.outEndpoint, data, data.length, 2000);
        }
        if (callback != null) {
            callback.onCallback(status >= 0, "writeBuffer", "");
        }
        return status;
    }

    /**
     * Needs usbManager set by open or requestUsbPermission first.
     */
    public final boolean checkPermission(UsbDevice device) {
        boolean hasPermission = this.usbManager.hasPermission(device);
        log2(TAG, "hasPermission:" + hasPermission);
        return hasPermission;
    }

    public final void requestUsbPermission(Context context) {
        if (usbManager == null) {
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        // The system adds the device and the grant to the intent, so it must be mutable, and so
        // explicit (Android 14).
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(permissionAction).setPackage(context.getPackageName()), flags);
        // Asks permission for every attached device lacking it, not just the printer, and all
        // share one PendingIntent, so the receiver filters by id.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (!usbManager.hasPermission(device)) {
                usbManager.requestPermission(device, pendingIntent);
                log2(TAG, "requestPermission VendorId: " + device.getVendorId());
                log2(TAG, "requestPermission ProductId: " + device.getProductId());
            }
        }
    }

    @Override
    public boolean printRaster(Bitmap bitmap) {
        if (callback != null) {
            callback.onCallback(false, "printRaster", "");
        }
        return false;
    }

    @Override
    public boolean printQRCode(String data, int moduleSize, int ecLevel) {
        if (callback != null) {
            callback.onCallback(false, "printQRCode", "");
        }
        return false;
    }

    @Override
    public boolean printCode128(String data, int moduleWidth, int height) {
        if (callback != null) {
            callback.onCallback(false, "printCode128", "");
        }
        return false;
    }


    @Override
    public boolean cut(boolean isAll) {
        // The cut bytes go through writeBuffer, so a missing connection or endpoint makes this
        // return false.
        byte[] cutCmd = isAll ? Command.CUT_PAPER_FULL : Command.CUT_PAPER_HALF;
        int status = writeBuffer(cutCmd);
        log2(TAG, "cut:" + status);
        if (callback != null) {
            callback.onCallback(status >= 0, "cut", "");
        }
        return status >= 0;
    }

    @Override
    public boolean print(String data) {
        int status = -1;
        // A null or empty string sends nothing and returns false; text is encoded as GBK, and if
        // the encoding is unavailable the status stays -1.
        if (!TextUtils.isEmpty(data)) {
            try {
                status = writeBuffer(data.getBytes("GBK"));
                // The hook runs after the write whether or not it succeeded.
                if (invokeCallback != null){
                    invokeCallback.doInvoke(this);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onCallback(status >=0, "print", "");
        }
        return status >= 0;
    }

    @Override
    public boolean print(List<byte[]> data) {
        boolean status = true;
        // A null list fails at once, and each element must be non-null because writeBuffer reads
        // its length. Every element is still written after a failure, and the hook runs either
        // way.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Any failed write makes the result false; an empty list still succeeds.
                if (writeBuffer(data.get(i)) < 0) {
                    status = false;
                }
            }
            if (invokeCallback != null){
                invokeCallback.doInvoke(this);
            }
        } else {
            status = false;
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

    /**
     * Forwards to the current logger and does nothing when none is set.
     */
    public final void log2(String cls, String msg) {
        if (logger != null) {
            logger.log(cls, msg);
        }
    }
}
