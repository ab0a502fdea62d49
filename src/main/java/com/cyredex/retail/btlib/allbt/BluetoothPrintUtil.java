/*
 * Wraps BluetoothSocketUtil to connect to a printer over Bluetooth and send it print data,
 * reporting results through PrintQueue.IPrintListener callbacks as pairs of codes. A lazily
 * created shared instance holds two things: the socket set with setBluetoothSocket, which add
 * writes to, and a fallback listener. Each callback goes to the listener passed with the call when
 * that is non-null, and otherwise to the one from setListener, never to both. The status queries
 * do not use the stored socket; they look up the socket BluetoothSocketUtil keeps for
 * BluetoothUtil.IS_INSECURE.
 */
package com.cyredex.retail.btlib.allbt;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.cyredex.retail.btlib.print.PrintQueue;

import java.util.ArrayList;
import java.util.List;

public class BluetoothPrintUtil {

    /**
     * This is the socket that add writes to. It is not opened here, and it stays null until
     * setBluetoothSocket is called.
     */
    public BluetoothSocket mSocket;
    public static BluetoothPrintUtil INSTANCE;
    public PrintQueue.IPrintListener mListener;

    /**
     * Double-checked creation: the outer check skips the lock once an instance exists. The inner
     * check stops two threads that both saw null from each creating one.
     */
    public static BluetoothPrintUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (BluetoothSocketUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluetoothPrintUtil();
                }
            }
        }
        return INSTANCE;
    }


    public void setBluetoothSocket(BluetoothSocket mSocket) {
        this.mSocket = mSocket;
    }

    /**
     * Wraps a single buffer as a one-element list so both overloads share the same write path.
     */
    public synchronized void add(Context context, byte[] data, PrintQueue.IPrintListener listener) {
        List<byte[]> pieces = new ArrayList<>();
        pieces.add(data);
        add(context, pieces, listener);
    }

    /**
     * The per-call listener takes precedence; mListener is consulted only when the caller passes
     * null.
     */
    public synchronized void add(Context context, List<byte[]> pieces, PrintQueue.IPrintListener listener) {
        BluetoothSocketUtil.getInstance(context)
                .socketWrite(
                        mSocket,
                        BluetoothUtil.IS_INSECURE,
                        pieces, new BluetoothSocketUtil.IBluetoothSocketListener() {
                            @Override
                            public void success() {
                                if (listener != null) {
                                    // Success (the whole job written) is reported as (0, 7) and
                                    // failure as (-1, 6); listeners tell outcomes apart by these
                                    // pairs.
                                    listener.onPrintConnectMessage(0, 7, null);
                                } else if (mListener != null) {
                                    mListener.onPrintConnectMessage(0, 7, null);
                                }
                            }

                            @Override
                            public void fail() {
                                if (listener != null) {
                                    listener.onPrintConnectMessage(-1, 6, null);
                                } else if (mListener != null) {
                                    mListener.onPrintConnectMessage(-1, 6, null);
                                }
                            }
                        });

    }

    /**
     * Releases devices through BluetoothSocketUtil with no listener; the mSocket field is left as
     * it was.
     */
    public void disconnect(Context context) {
        BluetoothSocketUtil.getInstance(context).dismissAllDevices(null);
    }


    public void setListener(PrintQueue.IPrintListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns an empty string unless the tracked socket exists and reports itself connected;
     * getDeviceAddress follows the same rule.
     */
    public String getDeviceName(Context context) {
        BluetoothSocket bluetoothSocket = BluetoothSocketUtil.getInstance(context).getSocket(BluetoothUtil.IS_INSECURE);
        String name = "";
        if (bluetoothSocket != null && bluetoothSocket.isConnected()) {
            name = bluetoothSocket.getRemoteDevice().getName();
        }
        return name;
    }

    public String getDeviceAddress(Context context) {
        BluetoothSocket bluetoothSocket = BluetoothSocketUtil.getInstance(context).getSocket(BluetoothUtil.IS_INSECURE);
        String address = "";
        if (bluetoothSocket != null && bluetoothSocket.isConnected()) {
            address = bluetoothSocket.getRemoteDevice().getAddress();
        }
        return address;
    }

    /**
     * False when no socket is tracked for IS_INSECURE, otherwise the socket's own isConnected
     * state.
     */
    public boolean isConnect(Context context) {
        BluetoothSocket bluetoothSocket = BluetoothSocketUtil.getInstance(context).getSocket(BluetoothUtil.IS_INSECURE);
        boolean connect = false;
        if (bluetoothSocket != null) {
            connect = bluetoothSocket.isConnected();
        }
        return connect;
    }

    /**
     * The returned true only means the connect request was handed to BluetoothSocketUtil. The
     * outcome arrives through the callback as (1, 8) on success or (1, 0) on failure, both with
     * first code 1.
     */
    public synchronized boolean tryConnect(Context context, final String btAddress,  PrintQueue.IPrintListener listener) {
        BluetoothSocketUtil.getInstance(context)
                .connectDevices(btAddress, BluetoothUtil.IS_INSECURE, new BluetoothSocketUtil.IBluetoothSocketListener() {
                    @Override
                    public void success() {
                        if (listener != null) {
                            listener.onPrintConnectMessage(1, 8, null);
                        } else if (mListener != null) {
                            mListener.onPrintConnectMessage(1, 8, null);
                        }
                    }

                    @Override
                    public void fail() {
                        if (listener != null) {
                            listener.onPrintConnectMessage(1, 0, null);
                        } else if (mListener != null) {
                            mListener.onPrintConnectMessage(1, 0, null);
                        }
                    }
                });
        return true;
    }
}
