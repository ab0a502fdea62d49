/*
 * Manages Bluetooth RFCOMM client connections through one shared instance that holds two socket
 * slots, chosen by an insecure flag: mInsecureSocket when it is true and mSocket when it is false.
 * The public connect, disconnect and write methods each stop discovery, wrap the work in a
 * ConnectRequest, DissmissConnectRequest or TransmissionRequest, register a UCallback and call
 * start(). Each request's run() calls the outer connect, dismissConnect, dismissAll or write
 * methods, which read and replace the two slot fields. The Boolean outcome reaches the caller's
 * IBluetoothSocketListener as success() or fail(). Connect and single-device disconnect share the
 * mIsContentTag guard, so only one of them can be pending at a time; dismissAllDevices and
 * socketWrite ignore that guard.
 */
package com.cyredex.retail.btlib.allbt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.universal.UCallback;
import cn.fenvonix.core.universal.UResponse;

import com.cyredex.retail.bridge.async.AsyncRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public class BluetoothSocketUtil {

    /**
     * Adapter used to resolve addresses and cancel discovery; every public method dereferences it,
     * so it must be non-null.
     */
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Busy flag for connectDevices and dismissConnectDevices: set before their request starts and
     * cleared in both callbacks. While it is true, further calls to either method return at once
     * and never call their listener.
     */
    public boolean mIsContentTag;

    /**
     * With a context, the adapter comes from the BluetoothManager system service; a null context
     * falls back to the process-wide default adapter.
     */
    public BluetoothSocketUtil(Context context) {
        if (context != null) {
            BluetoothManager bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    public static BluetoothSocketUtil INSTANCE;
    public static String TAG = BluetoothSocketUtil.class.getSimpleName();

    /**
     * The context only matters on the first call, which builds the instance; later calls return
     * that instance and ignore their argument.
     */
    public static BluetoothSocketUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BluetoothSocketUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluetoothSocketUtil(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 蓝牙Socket回调接口
     */
    public interface IBluetoothSocketListener {
        void success();

        void fail();
    }

    /**
     * 连接配对好的蓝牙设备
     *
     * @param address  蓝牙设备的地址
     * @param insecure 连接类型 true：使用mInsecureSocket false：使用mSocket
     * @param listener 蓝牙Socket回调接口
     */
    public void connectDevices(String address, boolean insecure, IBluetoothSocketListener listener) {
        // getRemoteDevice rejects a malformed address with IllegalArgumentException, so a bad
        // address fails here, before any request or listener call.
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        connectDevices(bluetoothDevice, insecure, listener);
    }

    /**
     * 连接配对好的蓝牙设备
     *
     * @param bluetoothDevice 蓝牙设备
     * @param insecure        连接类型 true：使用mInsecureSocket false：使用mSocket
     * @param listener        蓝牙Socket回调接口
     */
    public synchronized void connectDevices(BluetoothDevice bluetoothDevice, boolean insecure, IBluetoothSocketListener listener) {
        // A call made while another connect or single-device disconnect is pending is dropped
        // silently, and its listener is never told.
        if (!mIsContentTag) {
            mIsContentTag = true;

            // Discovery is stopped before socket work because an ongoing scan slows RFCOMM
            // connections.
            mBluetoothAdapter.cancelDiscovery();

            ConnectRequest connectRequest = new ConnectRequest();
            connectRequest.setParam(bluetoothDevice, insecure);
            connectRequest.setCallback(new UCallback<ConnectRequest, Boolean>() {
                @Override
                public void onFailure(ConnectRequest request, ErrorException error) {
                    Log.e(TAG, "connectDevices onFailure: ");
                    mIsContentTag = false;
                    listener.fail();
                }

                @Override
                public void onResponse(ConnectRequest request, UResponse<Boolean> response) {
                    // The flag is cleared before the listener runs, so a listener may immediately
                    // start another connect or disconnect.
                    mIsContentTag = false;
                    boolean success = response.getValue();
                    if (success) {
                        Log.e(TAG, "connectDevices success: ");
                        listener.success();
                    } else {
                        Log.e(TAG, "connectDevices fail: ");
                        listener.fail();
                    }
                }
            });
            Log.e(TAG, "connectDevices: ");
            // The listener must be non-null: both callbacks call it without a check.
            connectRequest.start();
        }
    }

    /**
     * 断开已连接的蓝牙设备
     *
     * @param address  蓝牙设备的地址
     * @param listener 蓝牙Socket回调接口
     */
    public void dismissConnectDevices(String address, IBluetoothSocketListener listener) {
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        dismissConnectDevices(bluetoothDevice, listener);
    }

    /***
     * 断开已连接的蓝牙设备
     * @param bluetoothDevice 蓝牙设备
     * @param listener 蓝牙Socket回调接口
     */
    public synchronized void dismissConnectDevices(BluetoothDevice bluetoothDevice, IBluetoothSocketListener listener) {
        // Uses the same guard as connectDevices, so a disconnect is also dropped while a connect
        // is pending, and the reverse.
        if (!mIsContentTag) {
            mIsContentTag = true;
            mBluetoothAdapter.cancelDiscovery();

            final DissmissConnectRequest dissmissConnectRequest = new DissmissConnectRequest();
            dissmissConnectRequest.setParam(bluetoothDevice);
            dissmissConnectRequest.setCallback(new UCallback<DissmissConnectRequest, Boolean>() {
                @Override
                public void onFailure(DissmissConnectRequest request, ErrorException error) {
                    Log.e(TAG, "dismissConnectDevices onFailure: ");
                    mIsContentTag = false;
                    listener.fail();
                }

                @Override
                public void onResponse(DissmissConnectRequest request, UResponse<Boolean> response) {
                    mIsContentTag = false;
                    boolean success = response.getValue();
                    if (success) {
                        Log.e(TAG, "dismissConnectDevices success: ");
                        listener.success();
                    } else {
                        Log.e(TAG, "dismissConnectDevices fail: ");
                        listener.fail();
                    }
                }
            });
            Log.e(TAG, "dismissConnectDevices: ");
            dissmissConnectRequest.start();
        }
    }

    /***
     * 断开所有已连接的蓝牙设备
     * @param listener 蓝牙Socket回调接口
     */
    public void dismissAllDevices(final IBluetoothSocketListener listener) {
        // Unlike the single-device variant, this checks no busy flag and may run alongside a
        // pending connect or disconnect.
        mBluetoothAdapter.cancelDiscovery();

        final DissmissConnectRequest dissmissConnectRequest = new DissmissConnectRequest();
        // The all-devices mode takes precedence in run(), so no device is set.
        dissmissConnectRequest.setParam(true);
        dissmissConnectRequest.setCallback(new UCallback<DissmissConnectRequest, Boolean>() {
            @Override
            public void onFailure(DissmissConnectRequest request, ErrorException error) {
                Log.e(TAG, "dismissAllDevices onFailure: ");
                // Only this method accepts a null listener; the outcome is then just logged.
                if (listener != null) {
                    listener.fail();
                }
            }

            @Override
            public void onResponse(DissmissConnectRequest request, UResponse<Boolean> response) {
                boolean success = response.getValue();
                if (success) {
                    Log.e(TAG, "dismissAllDevices success: ");
                    if (listener != null) {
                        listener.success();
                    }
                } else {
                    Log.e(TAG, "dismissAllDevices fail: ");
                    if (listener != null) {
                        listener.fail();
                    }
                }
            }
        });
        Log.e(TAG, "dismissAllDevices: ");
        dissmissConnectRequest.start();
    }

    /**
     * 蓝牙打印连接写入数据
     *
     * @param insecure 设备类型
     * @param bytes    打印默认发送字节
     * @param listener 蓝牙Socket回调接口
     */
    public void socketWrite(boolean insecure, final List<byte[]> bytes, IBluetoothSocketListener listener) {
        // A null socket makes the request take the socket currently held in the slot chosen by
        // insecure.
        socketWrite(null, insecure, bytes, listener);
    }

    /**
     * 蓝牙打印连接写入数据
     *
     * @param socket   设备
     * @param insecure 设备类型
     * @param bytes    打印默认发送字节
     * @param listener 蓝牙Socket回调接口
     */
    public void socketWrite(BluetoothSocket socket, boolean insecure, final List<byte[]> bytes, final IBluetoothSocketListener listener) {
        mBluetoothAdapter.cancelDiscovery();

        TransmissionRequest transmissionRequest = new TransmissionRequest();
        // The slot is read now, not when the request runs; if that slot is null, run() returns
        // false and the listener gets fail().
        if (socket == null) {
            if (insecure) {
                transmissionRequest.setParam(mInsecureSocket, bytes, insecure);
            } else {
                transmissionRequest.setParam(mSocket, bytes, insecure);
            }
        } else {
            transmissionRequest.setParam(socket, bytes, insecure);
        }
        transmissionRequest.setCallback(new UCallback<TransmissionRequest, Boolean>() {
            @Override
            public void onFailure(TransmissionRequest request, ErrorException error) {
                Log.e(TAG, "socketWrite onFailure: ");
                listener.fail();
            }

            @Override
            public void onResponse(TransmissionRequest request, UResponse<Boolean> response) {
                boolean success = response.getValue();
                if (success) {
                    Log.e(TAG, "socketWrite success: ");
                    listener.success();
                } else {
                    Log.e(TAG, "socketWrite fail: ");
                    listener.fail();
                }
            }
        });
        Log.e(TAG, "socketWrite: ");
        transmissionRequest.start();
    }

    /**
     * 获取Socket BluetoothSocket
     *
     * @param insecure 设备类型
     * @return BluetoothSocket 当前Socket
     */
    public BluetoothSocket getSocket(boolean insecure) {
        // Returns whatever the slot holds, which may be null or a closed socket; callers must
        // check isConnected().
        return insecure ? mInsecureSocket : mSocket;
    }

    /**
     * 检测蓝牙设备是否连接上
     *
     * @param address 蓝牙设备的地址
     */
    public boolean isConnect(String address) {
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        return isConnect(bluetoothDevice);
    }

    /**
     * 检测蓝牙设备是否连接上
     *
     * @param bluetoothDevice 蓝牙设备
     * @return 是否连接成功
     */
    public boolean isConnect(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            // The insecure slot is checked first; a slot bound to another device is skipped, and a
            // device held by neither slot gives false.
            if (mInsecureSocket != null && mInsecureSocket.getRemoteDevice().equals(bluetoothDevice)) {
                return mInsecureSocket.isConnected();
            }

            if (mSocket != null && mSocket.getRemoteDevice().equals(bluetoothDevice)) {
                return mSocket.isConnected();
            }
        }

        return false;
    }

    /**
     * Runs either a single-device disconnect or a close of both slots. Its constructor is private,
     * so only the outer class creates it.
     */
    public class DissmissConnectRequest extends AsyncRequest<Boolean> {

        public boolean mIsAll;
        public BluetoothDevice mBluetoothDevice;

        private DissmissConnectRequest() {
        }

        /**
         * Passing true selects dismissAll(), whatever device has been set.
         */
        public DissmissConnectRequest setParam(boolean isAll) {
            this.mIsAll = isAll;
            return this;
        }

        public DissmissConnectRequest setParam(BluetoothDevice bluetoothDevice) {
            this.mBluetoothDevice = bluetoothDevice;
            return this;
        }

        @Override
        public Class<Boolean> getClazz() {
            return Boolean.class;
        }

        @Override
        public Boolean run() {
            try {
                // The mode is chosen by mIsAll alone; with mIsAll false and no device set,
                // dismissConnect(null) just returns true.
                if (mIsAll) {
                    return dismissAll();
                } else {
                    return dismissConnect(mBluetoothDevice);
                }
            } catch (IOException e) {
                Log.e(TAG, "DissmissConnectRequest IOException: " + e.getMessage());
            }

            // Reached only when an IOException was thrown; it is logged and the request still
            // yields true, so the listener gets success().
            return true;
        }
    }

    /**
     * Opens the slot chosen by mInsecure for one device. Any IOException during the connect clears
     * that slot.
     */
    public class ConnectRequest extends AsyncRequest<Boolean> {
        public BluetoothDevice mBluetoothDevice;
        public boolean mInsecure;

        private ConnectRequest() {
        }

        public ConnectRequest setParam(BluetoothDevice bluetoothDevice, boolean insecure) {
            this.mBluetoothDevice = bluetoothDevice;
            this.mInsecure = insecure;
            return this;
        }

        @Override
        public Class<Boolean> getClazz() {
            return Boolean.class;
        }

        @Override
        public Boolean run() {
            try {
                // connect() returns true only if the slot's socket reports connected afterwards; a
                // normal false return reaches the final false without clearing the slot.
                return connect(mBluetoothDevice, mInsecure);
            } catch (IOException e) {
                Log.e(TAG, "ConnectRequest IOException: " + e.getMessage());

                try {
                    if (mInsecure) {
                        if (mInsecureSocket != null) {
                            if (mInsecureSocket.isConnected()) {
                                mInsecureSocket.close();
                            }
                        }
                        // The slot is set to null even if close() threw, so the next connect
                        // builds a fresh socket and isConnect reports false.
                        mInsecureSocket = null;
                    } else {
                        if (mSocket != null) {
                            if (mSocket.isConnected()) {
                                mSocket.close();
                            }
                        }
                        mSocket = null;
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "ConnectRequest Exception: " + ex.getMessage());
                }
            }

            return false;
        }
    }

    /**
     * Writes a list of buffers to one socket, reconnecting first if it is not connected.
     */
    public class TransmissionRequest extends AsyncRequest<Boolean> {

        /**
         * This field shadows the outer mSocket slot; inside run(), plain mSocket means this
         * request's own socket.
         */
        public BluetoothSocket mSocket;
        public List<byte[]> mBytes;
        public boolean mIsInsecure;

        private TransmissionRequest() {
        }

        public TransmissionRequest setParam(BluetoothSocket socket, List<byte[]> bytes, boolean insecure) {
            this.mSocket = socket;
            this.mBytes = bytes;
            this.mIsInsecure = insecure;
            return this;
        }

        @Override
        public Class<Boolean> getClazz() {
            return Boolean.class;
        }

        @Override
        public Boolean run() {
            // Result starts true and is turned false by any failed write, failed reconnect,
            // exception or missing socket; an empty byte list with a connected socket yields true.
            boolean success = true;
            if (mSocket != null) {
                try {
                    boolean connected = true;
                    if (!mSocket.isConnected()) {
                        // Reconnect uses the outer connect, which may replace the outer socket
                        // field; the writes below then go to that outer socket.
                        connected = connect(mSocket.getRemoteDevice(), mIsInsecure);
                        mSocket = getSocket(mIsInsecure);
                    }

                    if (connected) {
                        // 某段写入失败时仍继续写入其余数据
                        for (byte[] buffer : mBytes) {
                            // The stream is fetched for each buffer. write() returns false only
                            // for a null stream, while an IOException jumps to the catch and skips
                            // the remaining buffers. Example with three buffers where the second
                            // write throws: the first is sent, the third is not, and the result is
                            // false.
                            if (!write(mSocket.getOutputStream(), buffer)) {
                                success = false;
                            }
                        }
                    } else {
                        success = false;
                    }
                } catch (Exception e) {
                    success = false;
                    Log.e(TAG, "TransmissionRequest Exception: " + e.getMessage());
                }
            } else {
                success = false;
            }
            return success;
        }
    }

    /**
     * Socket slots shared by every request. connect() replaces them, the disconnect methods close
     * them without clearing them, and only a null device or a failed ConnectRequest sets them to
     * null.
     */
    public BluetoothSocket mInsecureSocket;
    public BluetoothSocket mSocket;

    /**
     * 蓝牙连接
     */
    @SuppressLint("MissingPermission")
    public final boolean connect(BluetoothDevice device, boolean insecure) throws IOException {
        if (device != null) {
            if (insecure) {
                // The existing socket is reused only when it belongs to the same device and is
                // still connected. Example: the slot is connected to device A and connect(B, true)
                // is called, so A's socket is closed and a new one is built for B.
                if (mInsecureSocket == null || !mInsecureSocket.getRemoteDevice().equals(device) || !mInsecureSocket.isConnected()) {
                    // Only a connected old socket is closed before the slot is overwritten.
                    if (mInsecureSocket != null && mInsecureSocket.isConnected()) {
                        mInsecureSocket.close();
                    }
                    mInsecureSocket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(BLUETOOTH_SOCKET_UUID));
                    if (mInsecureSocket != null) {
                        // BluetoothSocket.connect() blocks until the link is up or throws
                        // IOException; a throw leaves the new socket in the slot for the caller to
                        // handle.
                        mInsecureSocket.connect();
                    }
                }
                // The result is read from the slot, so it also reflects a socket reused without
                // reconnecting.
                return mInsecureSocket != null && mInsecureSocket.isConnected();
            } else {
                if (mSocket == null || !mSocket.getRemoteDevice().equals(device) || !mSocket.isConnected()) {
                    if (mSocket != null && mSocket.isConnected()) {
                        mSocket.close();
                    }
                    mSocket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(BLUETOOTH_SOCKET_UUID));
                    if (mSocket != null) {
                        mSocket.connect();
                    }
                }
                return mSocket != null && mSocket.isConnected();
            }
        } else {
            // A null device clears the chosen slot, closing it first if connected, and always
            // reports false.
            if (insecure) {
                if (mInsecureSocket != null) {
                    if (mInsecureSocket.isConnected()) {
                        mInsecureSocket.close();
                    }
                }
                mInsecureSocket = null;
            } else {
                if (mSocket != null) {
                    if (mSocket.isConnected()) {
                        mSocket.close();
                    }
                }
                mSocket = null;
            }
        }

        return false;
    }

    /**
     * 取消设备连接
     */
    public final boolean dismissConnect(BluetoothDevice device) throws IOException {
        if (device != null) {
            // Both slots are checked, because the same device may be held by either one. The
            // streams are closed before the socket, and the socket stays in its slot afterward.
            if (mInsecureSocket != null && mInsecureSocket.getRemoteDevice().equals(device) && mInsecureSocket.isConnected()) {
                InputStream inputStream = mInsecureSocket.getInputStream();
                OutputStream outputStream = mInsecureSocket.getOutputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                mInsecureSocket.close();
            }

            if (mSocket != null && mSocket.getRemoteDevice().equals(device) && mSocket.isConnected()) {
                InputStream inputStream = mSocket.getInputStream();
                OutputStream outputStream = mSocket.getOutputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                mSocket.close();
            }

            // The result covers both slots, not only this device. Example: the insecure slot holds
            // device X and mSocket is connected to device Y; dismissing X closes the first slot
            // but returns false because Y is still connected.
            return !(mInsecureSocket != null && mInsecureSocket.isConnected())
                    && !(mSocket != null && mSocket.isConnected());
        }
        // A null device has nothing to close and counts as success.
        return true;
    }

    /**
     * 取消所有设备连接
     */
    public final boolean dismissAll() throws IOException {
        // Sockets that are not connected are left as they are; neither slot is set to null.
        if (mInsecureSocket != null) {
            if (mInsecureSocket.isConnected()) {
                mInsecureSocket.close();
            }
        }

        if (mSocket != null) {
            if (mSocket.isConnected()) {
                mSocket.close();
            }
        }

        // The result is true unless close() throws, and in that case DissmissConnectRequest still
        // reports true.
        return true;
    }

    /**
     * 设置默认连接串口
     */
    public static final String BLUETOOTH_SOCKET_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    /**
     * 写入通道
     */
    public final synchronized boolean write(OutputStream outputStream, byte[] datas) throws IOException {
        // The method locks the instance monitor, which connectDevices and dismissConnectDevices
        // also use, so a slow write delays those calls and the reverse. A null stream returns
        // false without throwing.
        if (outputStream != null) {
            // The whole array is written and flushed at once; an IOException from either call
            // propagates to the caller.
            outputStream.write(datas);
            outputStream.flush();
            return true;
        }

        return false;
    }
}
