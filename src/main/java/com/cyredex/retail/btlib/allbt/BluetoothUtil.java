/*
 * Keeps one shared Bluetooth controller that scans, pairs, unpairs, connects and disconnects
 * devices. Audio/video devices go through the A2DP profile proxy, and imaging devices go through
 * BluetoothSocketUtil. Calls such as bondBluetooth or devicesConnect only start an operation. The
 * results arrive later as system broadcasts in mReceiver, which updates mDeviceList, mBondList and
 * mConnectList and pushes them to every registered listener. The flags isApp and mIsConnect tie
 * each broadcast to an operation this class started. Two 60-second Handler timers close an
 * operation if no broadcast confirms it.
 */
package com.cyredex.retail.btlib.allbt;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import cn.fenvonix.core.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothUtil {
    public static String TAG = "BluetoothUtil";

    public static boolean IS_INSECURE = false;
    /**
     * Set true by start(type) and false by end(type), so it holds only while an operation started
     * through this class is open. The broadcast handlers use it to decide whether to report
     * app-level results and whether to auto-connect after pairing.
     */
    public boolean isApp = false;
    public BluetoothAdapter mBluetoothAdapter;

    public Context mContext;

    public static BluetoothUtil INSTANCE;
    public List<OnBluetoothListener> mListenerList = new ArrayList<>();
    public List<OnBluetoothOperatingListener> mOperatingListenerList = new ArrayList<>();
    /**
     * Results of the current discovery. It is cleared at each scanBluetooth, and devices move out
     * of it once they become bonded.
     */
    public List<BluetoothDevice> mDeviceList = new ArrayList<>();
    /**
     * Rebuilt from getBondedDevices on each getBluetoothPairList call. It is passed by reference
     * to listeners.
     */
    public List<BluetoothDevice> mBondList = new ArrayList<>();
    /**
     * Devices counted as connected. For imaging devices isConnectDevices asks BluetoothSocketUtil
     * instead, so this list is not consulted for them.
     */
    public List<BluetoothDevice> mConnectList = new ArrayList<>();

    /**
     * Compared with getMajorDeviceClass when mIsTypeFilter is on. Major classes are non-negative,
     * so if the type filter is on and -1 is left here, every device is rejected.
     */
    public int mType = -1;


    public boolean mIsNameFilter;//是否过滤掉无名字
    public boolean mIsTypeFilter;//是否过滤掉不是特定type的设备
    public boolean mIsScanBond;//是否扫描到已配对
    public boolean mIsRegister;//是否注册了广播
    /**
     * Set true by connectDevicesTiming and false by cancelConnectTiming. removeConnectDevices
     * reads it to report a removal as a failed connect rather than a user disconnect.
     */
    public boolean mIsConnect;//是否按了连接蓝牙


    /**
     * Built with the no-argument Handler, so both timers run on the looper of the thread that
     * built the singleton. mRunnable is the delayed removal after a disconnect request, and
     * mConnectRunnable is the connect timeout.
     */
    public Handler mHandler;
    public Runnable mRunnable;
    public Runnable mConnectRunnable;

    /**
     * Filled by mServiceListener once the proxy requested in initA2dp connects, and set to null
     * again in initUnA2dp or onServiceDisconnected. The speaker connect and disconnect paths need
     * it.
     */
    public BluetoothA2dp mA2dp;


    /**
     * Double-checked creation guarded by the BluetoothSocketUtil class object as lock. Only the
     * first caller's context is kept, and later contexts are ignored.
     */
    public static BluetoothUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BluetoothSocketUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluetoothUtil(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * getAdapter returns null on hardware without Bluetooth, which is why most methods check
     * mBluetoothAdapter before using it.
     */
    public BluetoothUtil(Context context) {
        mHandler = new Handler();
        mContext = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Told only of the final STATE_ON and STATE_OFF adapter transitions, not the turning-on and
     * turning-off states.
     */
    public OnBluetoothStatusListener mOnBluetoothStatusListener;

    public void setOnBluetoothStatusListener(OnBluetoothStatusListener onBluetoothStatusListener) {
        this.mOnBluetoothStatusListener = onBluetoothStatusListener;
    }

    /**
     * Subscribes mReceiver to adapter state, ACL link, bond, discovery and A2DP connection
     * broadcasts. Each of these drives the list updates and operation callbacks below.
     */
    public final void initRegister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//状态改变的广播
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//断开蓝牙连接
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//建立连接
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态改变
        filter.addAction(BluetoothDevice.ACTION_FOUND);//发现设备
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//开始搜索
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//结束搜索

        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);//音频连接改变

        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

        // The flag overload exists from Android 13. RECEIVER_NOT_EXPORTED still lets system
        // Bluetooth broadcasts in but blocks broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 设置 IS_INSECURE 标志
     *
     * @param isInsecure 非安全
     */
    public void setIsInsecure(boolean isInsecure) {
        IS_INSECURE = isInsecure;
    }

    public final void initUnregister() {
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * The request is asynchronous. mA2dp stays null until mServiceListener.onServiceConnected
     * runs, so speakerConnect called before then ends in its catch block.
     */
    public final void initA2dp() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.getProfileProxy(mContext, mServiceListener, BluetoothProfile.A2DP);
        }
    }

    public final void initUnA2dp() {
        if (mA2dp != null && mBluetoothAdapter != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mA2dp);
            mA2dp = null;
        }
    }

    /**
     * 注册
     *
     * @param listener 搜索设备，已配对设备，已连接设备，监听器
     */
    public void register(OnBluetoothListener listener) {
        // The receiver and A2DP proxy are set up only on the first registration, guarded by
        // mIsRegister. Later calls only append the listener, and a listener added twice gets each
        // callback twice.
        Log.e(TAG, "register: " + mIsRegister);
        mListenerList.add(listener);
        if (!mIsRegister) {
            mIsRegister = true;
            initRegister();
            initA2dp();
        }

    }

    /**
     * 注销
     *
     * @param listener          搜索设备，已配对设备，已连接设备，监听器
     * @param OperatingListener 连接或断开时回调，监听器
     */
    public void unregister(OnBluetoothListener listener, OnBluetoothOperatingListener OperatingListener) {
        mListenerList.remove(listener);
        mOperatingListenerList.remove(OperatingListener);
        // The receiver and proxy are released only when both listener lists are empty. Operating
        // listeners added through setOperatingListener therefore keep the receiver alive after all
        // OnBluetoothListener instances are gone.
        if (mListenerList.size() == 0 && mOperatingListenerList.size() == 0) {
            initUnregister();
            initUnA2dp();
            mIsRegister = false;
        }
        // Discovery and both pending timers are stopped on every unregister, even when other
        // listeners remain registered.
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
        }

        cancelTiming();
        cancelConnectTiming();
        Log.e(TAG, "unregister: " + mIsRegister);

    }

    /**
     * 设置要过滤的设备
     *
     * @param isTypeFilter 是否过滤
     * @param type         蓝牙设备类型
     */
    public void setDevices(boolean isTypeFilter, int type) {
        mIsTypeFilter = isTypeFilter;
        mType = type;
    }

    /**
     * 设置是否过滤设备名称
     *
     * @param isNameFilter 是否过滤
     */
    public void setFilterName(boolean isNameFilter) {
        mIsNameFilter = isNameFilter;
    }

    /**
     * 设置扫描是否包含已配对设备
     *
     * @param isScanBond 是否包含
     */
    public void setScanBond(boolean isScanBond) {
        mIsScanBond = isScanBond;
    }

    /**
     * 扫描周围设备
     */
    public void scanBluetooth() {
        // If the adapter is off, this only asks to enable it. The STATE_ON broadcast then calls
        // getBluetoothPairList and scanBluetooth again, so the scan starts once the adapter is up,
        // provided the receiver is registered.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            } else {
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                // A running discovery is cancelled and the old results are dropped, so results
                // from before this call never mix with the new scan's ACTION_FOUND devices.
                mDeviceList.clear();
                mBluetoothAdapter.startDiscovery();
            }
        } else {
            noDevicesList();
        }
    }

    public boolean isBluetoothEnable() {
        if (mBluetoothAdapter == null) return false;
        return mBluetoothAdapter.isEnabled();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * 获取已配对的蓝牙列表
     */
    public void getBluetoothPairList() {
        // The list is emptied first, so even the enable-only path leaves it empty until the
        // STATE_ON broadcast rebuilds it. Only bonded devices that pass isDevicesFilter are kept,
        // and listeners get them through bondList.
        mBondList.clear();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            } else {
                Set<BluetoothDevice> bondSet = mBluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : bondSet) {
                    if (isDevicesFilter(device)) {
                        mBondList.add(device);
                    }
                }
                bondList(mBondList);
            }
        } else {
            noBondList();
        }
    }

    /**
     * Returns true when the device should be kept. For example, with mIsNameFilter on, a device
     * whose name is empty is dropped. With mIsTypeFilter on and mType set to AUDIO_VIDEO, an
     * IMAGING device is dropped. The name test runs first.
     */
    public final boolean isDevicesFilter(BluetoothDevice device) {//是否接受这个设备
        if (mIsNameFilter && TextUtils.isEmpty(device.getName())) {//有名字的才需要
            return false;
        } else if (mIsTypeFilter && device.getBluetoothClass().getMajorDeviceClass() != mType) {//特定type的才需要
            return false;
        } else {//同意
            return true;
        }
    }


    public final void deviceBond(BluetoothDevice device) {
        Log.e(TAG, "deviceBond BluetoothDevice: ");
        device.createBond();
    }

    /**
     * 配对
     *
     * @param device 需要配对的device
     */
    public void bondBluetooth(BluetoothDevice device) {
        Log.e(TAG, "bondBluetooth BluetoothDevice: ");
        // Acts only on unpaired devices. Discovery is cancelled before pairing. start(BOND) runs
        // before createBond so isApp is already true when BOND_BONDED arrives, and that broadcast
        // then goes on to connect the device.
        if (mBluetoothAdapter != null && device.getBondState() == BluetoothDevice.BOND_NONE) {
            mBluetoothAdapter.cancelDiscovery();
            start(BOND);
            deviceBond(device);
        }
    }

    /**
     * 配对
     *
     * @param bluetoothAddress 需要配对的device Mac
     */
    public void bondBluetooth(String bluetoothAddress) {
        Log.e(TAG, "bondBluetooth bluetoothAddress: ");
        if (mBluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAddress)) {
            // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
            // hardware address. Only empty strings are filtered out here.
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(bluetoothAddress);
            bondBluetooth(bluetoothDevice);
        }
    }

    /**
     * 取消配对
     *
     * @param bluetoothAddress 需要取消配对的device Mac
     */
    public void cancelbondBluetooth(String bluetoothAddress) {
        Log.e(TAG, "cancelbondBluetooth bluetoothAddress: ");
        if (mBluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAddress)) {
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(bluetoothAddress);
            cancelbondBluetooth(bluetoothDevice);
        }
    }

    /**
     * 取消配对
     *
     * @param device 需要取消配对的device
     */
    public void cancelbondBluetooth(BluetoothDevice device) {
        Log.e(TAG, "cancelbondBluetooth BluetoothDevice: ");
        // Only a bonded device can be unpaired. Success is reported later, when the BOND_NONE
        // broadcast calls end(BOND_CANCEL).
        if (mBluetoothAdapter != null && device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
            mBluetoothAdapter.cancelDiscovery();
            try {
                start(BOND_CANCEL);
                // removeBond is looked up by reflection on the device's runtime class, so any
                // lookup or invocation failure is caught below.
                Method removeBondMethod = device.getClass().getMethod("removeBond");
                removeBondMethod.invoke(device);
            } catch (Exception e) {
                // Closes the operation that start(BOND_CANCEL) opened, so listeners see an end
                // even though no bond broadcast will follow.
                end(BOND_CANCEL);
            }
        }

    }

    /**
     * 连接
     *
     * @param bluetoothAddress 需要连接的device Mac
     */
    public void devicesConnect(String bluetoothAddress) {
        Log.e(TAG, "devicesConnect bluetoothAddress: ");
        if (mBluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAddress)) {
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(bluetoothAddress);
            devicesConnect(bluetoothDevice);
        }
    }

    /**
     * 连接
     *
     * @param device 需要连接的device
     */
    public void devicesConnect(BluetoothDevice device) {
        Log.e(TAG, "devicesConnect BluetoothDevice: ");
        // An unpaired device is paired first. The connection itself then happens in the
        // BOND_BONDED branch of mReceiver, while isApp is still true. Devices in the BONDING state
        // fall through both branches and nothing happens.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            bondBluetooth(device);
        } else {
            if (mBluetoothAdapter != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {//已配对
                mBluetoothAdapter.cancelDiscovery();
                // Bonded devices are routed by major class: AUDIO_VIDEO goes through A2DP and
                // IMAGING goes through the socket helper. Any other class is left untouched.
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {//音箱
                    speakerConnect(device);
                } else if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {//打印机
                    printConnect(device);
                }
            }
        }

    }

    /**
     * 取消连接
     *
     * @param bluetoothAddress 需要取消连接的device Mac
     */
    public void cancelConnectBluetooth(String bluetoothAddress) {
        Log.e(TAG, "cancelConnectBluetooth bluetoothAddress: ");
        if (mBluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAddress)) {
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(bluetoothAddress);
            cancelConnectBluetooth(bluetoothDevice);
        }
    }

    /**
     * 取消连接
     *
     * @param device 需要取消连接的device
     */
    public void cancelConnectBluetooth(BluetoothDevice device) {
        Log.e(TAG, "cancelConnectBluetooth BluetoothDevice: ");
        // Runs only for devices isConnectDevices reports as connected, and uses the same class
        // routing as devicesConnect.
        if (mBluetoothAdapter != null && device != null && isConnectDevices(device)) {//已连接
            mBluetoothAdapter.cancelDiscovery();
            if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {//音箱
                speakerCancelConnect(device);
            } else if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {//打印机
                printCancelConnect(device);
            }
        }

    }

    /**
     * Does nothing without an A2DP proxy. When the reflective disconnect throws, the device is
     * dropped from mConnectList at once instead of waiting for the A2DP broadcast.
     */
    public final void speakerCancelConnect(BluetoothDevice device) {
        Log.e(TAG, "speakerCancelConnect BluetoothDevice: ");
        if (mA2dp != null) {
            try {
                start(CONNECT_CANCEL);
                Method disconnect = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
                disconnect.setAccessible(true);
                disconnect.invoke(mA2dp, device);
            } catch (Exception e) {
                removeConnectDevices(device);
            }
        }
    }

    /**
     * The operation opens and the 60-second timeout is armed before the reflective connect. If
     * mA2dp is still null, the getClass call throws and control goes to the catch block.
     */
    public final void speakerConnect(BluetoothDevice device) {
        Log.e(TAG, "speakerConnect BluetoothDevice: ");
        try {
            start(CONNECT);//连接的时候上升沿变高
            connectDevicesTiming(device);
            Method connect = mA2dp.getClass().getDeclaredMethod("connect", BluetoothDevice.class);
            connect.setAccessible(true);
            connect.invoke(mA2dp, device);
        } catch (Exception e) {
            cancelConnectTiming();
            if (isConnectDevices(device)) {
                addConnectDevices(device);
            } else {
                removeConnectDevices(device);
            }
        }
    }

    /**
     * Opens a CONNECT operation and arms the timeout, then hands the link to BluetoothSocketUtil.
     * Its callbacks update mConnectList, and because isApp is set they also close the operation.
     */
    public final void printConnect(BluetoothDevice device) {
        Log.e(TAG, "printConnect BluetoothDevice: ");
        start(CONNECT);//连接的时候上升沿变高
        connectDevicesTiming(device);
        BluetoothSocketUtil.getInstance(mContext).connectDevices(device, false, new BluetoothSocketUtil.IBluetoothSocketListener() {
            @Override
            public void success() {
                Log.e(TAG, "printConnect success");
                addConnectDevices(device);
            }

            @Override
            public void fail() {
                Log.e(TAG, "printConnect fail");
                // On failure the list is reconciled with the socket helper's own isConnect answer,
                // because an earlier link may still be up.
                if (isConnectDevices(device)) {
                    addConnectDevices(device);
                } else {
                    removeConnectDevices(device);
                }
            }
        });
    }

    /**
     * Both outcomes only arm the 60-second delayed removal. An ACL disconnect broadcast that
     * arrives first cancels that timer and removes the device straight away.
     */
    public final void printCancelConnect(BluetoothDevice device) {
        start(CONNECT_CANCEL);
        BluetoothSocketUtil.getInstance(mContext).dismissConnectDevices(device, new BluetoothSocketUtil.IBluetoothSocketListener() {
            @Override
            public void success() {
                Log.e(TAG, "printCancelConnect success");
                dismissConnectDevicesTiming(device);
            }

            @Override
            public void fail() {
                Log.e(TAG, "printCancelConnect fail");
                dismissConnectDevicesTiming(device);
            }
        });
    }

    /**
     * Called from the ACL disconnect handler when a bonded device still counts as connected, so
     * the socket side is torn down as well. A failed teardown is resolved against
     * isConnectDevices.
     */
    public final void cancelSockeConnect(BluetoothDevice device) {
        start(CONNECT_CANCEL);
        BluetoothSocketUtil.getInstance(mContext).dismissConnectDevices(device, new BluetoothSocketUtil.IBluetoothSocketListener() {
            @Override
            public void success() {
                Log.e(TAG, "cancelSockeConnect success");
                removeConnectDevices(device);
            }

            @Override
            public void fail() {
                Log.e(TAG, "cancelSockeConnect fail");
                if (isConnectDevices(device)) {
                    addConnectDevices(device);
                } else {
                    removeConnectDevices(device);
                }
            }
        });
    }

    /**
     * 是否连接此设备
     *
     * @param bluetoothAddress 判断是否连接设备的 Mac
     * @return 是否连接
     */
    public boolean isConnectDevices(String bluetoothAddress) {
        if (mBluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAddress)) {
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(bluetoothAddress);
            return isConnectDevices(bluetoothDevice);
        } else {
            return false;
        }

    }

    /**
     * 是否连接此设备
     *
     * @param device 判断是否连接设备
     * @return 是否连接
     */
    public boolean isConnectDevices(BluetoothDevice device) {
        // A device with no Bluetooth class counts as not connected. Imaging devices are judged by
        // BluetoothSocketUtil, and every other class by membership in mConnectList.
        if (device == null) return false;
        if (device.getBluetoothClass() == null) return false;
        if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
            return BluetoothSocketUtil.getInstance(mContext).isConnect(device);
        } else {
            return mConnectList.contains(device);
        }

    }

    /**
     * 获取已连接设备列表
     *
     * @return 已连接设备列表
     */
    public List<BluetoothDevice> getConnectDevices() {
        return mConnectList;
    }

    /**
     * 获取扫描设备列表
     *
     * @return 扫描设备列表
     */
    public List<BluetoothDevice> getScanDevices() {
        return mDeviceList;
    }


    /**
     * Matching relies on BluetoothDevice equality, which compares hardware addresses, so re-found
     * devices are not listed twice.
     */
    public final boolean isRepeatDevices(BluetoothDevice device) {
        return mDeviceList.contains(device);
    }

    /**
     * Every notifier below catches exceptions per listener, so a listener that throws does not
     * stop the rest from being notified.
     */
    public final void noBondList() {
        mBondList.clear();
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.updateBondList(mBondList);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Listeners receive the live mBondList, not a copy.
     */
    public final void bondList(List<BluetoothDevice> list) {
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.updateBondList(list);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Sends a new empty list and leaves mDeviceList itself unchanged.
     */
    public final void noDevicesList() {
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.updateDevicesList(new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public final void devicesList() {
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.updateDevicesList(mDeviceList);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public final void startScan() {
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.startScan();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public final void stopScan() {
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.stopScan();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }

    }

    /**
     * type is one of BOND, BOND_CANCEL, CONNECT or CONNECT_CANCEL. Setting isApp here makes the
     * next related broadcast count as app-initiated.
     */
    public final void start(int type) {
        isApp = true;
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.start(type);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Clears isApp, so broadcasts after this point are treated as external changes until the next
     * start.
     */
    public final void end(int type) {
        isApp = false;
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.end(type);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Seeds mConnectList from the A2DP proxy's connected devices without duplicates, then notifies
     * listeners. It calls no app callbacks and does not end any operation.
     */
    public final void addConnectList(List<BluetoothDevice> list) {
        Log.e(TAG, "addConnectList");

        for (BluetoothDevice devices : list) {
            if (!mConnectList.contains(devices)) {
                mConnectList.add(devices);
            }
        }
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.connectList(mConnectList);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }

    }


    /**
     * Adds the device if it is new and always publishes the list. While an operation is open, it
     * stops a pending connect timeout and then reports success. For example, speakerConnect
     * followed by the A2DP STATE_CONNECTED broadcast arrives here and ends with end(CONNECT).
     */
    public final void addConnectDevices(BluetoothDevice devices) {
        Log.e(TAG, "addConnectDevices");
        if (devices != null && !mConnectList.contains(devices)) {
            mConnectList.add(devices);
        }
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.connectList(mConnectList);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        if (isApp) {
            if (mIsConnect) {
                cancelConnectTiming();
            }
            appAddConnectDevices(devices);
        }
    }


    /**
     * Removes the device if present and publishes the list.
     */
    public final void removeConnectDevices(BluetoothDevice devices) {
        Log.e(TAG, "removeConnectDevices");
        if (devices != null && mConnectList.contains(devices)) {
            mConnectList.remove(devices);
        }
        for (OnBluetoothListener listener : mListenerList) {
            try {
                listener.connectList(mConnectList);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        if (isApp) {
            // For example, if the A2DP broadcast reports STATE_DISCONNECTED while a speakerConnect
            // timeout is still armed, this becomes appConnectFail. The same event after a
            // completed connect becomes appRemoveConnect.
            if (mIsConnect) {//如果是没连接的就断开，那就是连接失败了
                appConnectFailDevices(devices);
            } else {
                appRemoveConnectDevices(devices);
            }
        }

    }

    /**
     * Reports to operating listeners before end(CONNECT), so isApp is still true while they run.
     */
    public final void appAddConnectDevices(BluetoothDevice devices) {
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.appAddConnect(devices);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        end(CONNECT);
    }

    /**
     * Closes the operation with CONNECT_CANCEL after the disconnect callbacks run.
     */
    public final void appRemoveConnectDevices(BluetoothDevice devices) {
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.appRemoveConnect(devices);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        end(CONNECT_CANCEL);
    }

    /**
     * The connect timeout is cancelled first, which also clears mIsConnect. A failed connect
     * closes with CONNECT_CANCEL, not CONNECT.
     */
    public final void appConnectFailDevices(BluetoothDevice devices) {  //连接失败
        cancelConnectTiming();
        for (OnBluetoothOperatingListener listener : mOperatingListenerList) {
            try {
                listener.appConnectFail(devices);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        end(CONNECT_CANCEL);
    }


    /**
     * Adds a listener without registering the receiver, so it gets callbacks only while some
     * register call has the receiver active.
     */
    public void setListener(OnBluetoothListener listener) {
        mListenerList.add(listener);
    }

    /**
     * Operating listeners are added only here. unregister removes them, and the receiver stays
     * registered while any of them remain.
     */
    public void setOperatingListener(OnBluetoothOperatingListener listener) {
        mOperatingListenerList.add(listener);
    }


    /**
     * Central dispatcher that turns system Bluetooth broadcasts into list updates and listener
     * callbacks. Empty actions are ignored.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://状态改变的广播
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e(TAG, "STATE_TURNING_ON 手机蓝牙正在开启");
                            break;
                        // Once the adapter is on, the bond list is refreshed and a scan starts.
                        // This finishes the work that scanBluetooth or getBluetoothPairList began
                        // by only enabling the adapter.
                        case BluetoothAdapter.STATE_ON:
                            Log.e(TAG, "STATE_ON 手机蓝牙开启");
                            getBluetoothPairList();//获取配对
                            scanBluetooth();

                            if (mOnBluetoothStatusListener != null) {
                                mOnBluetoothStatusListener.onBluetoothOpen();
                            }
                            break;
                        // When the adapter turns off, listeners get empty bond and scan lists,
                        // connected devices are forgotten, and all socket links are dropped before
                        // the status listener is told.
                        case BluetoothAdapter.STATE_OFF:
                            Log.e(TAG, "STATE_OFF 手机蓝牙关闭");
                            noBondList();
                            noDevicesList();


                            mConnectList.clear();

                            BluetoothSocketUtil.getInstance(mContext).dismissAllDevices(null);

                            if (mOnBluetoothStatusListener != null) {
                                mOnBluetoothStatusListener.onBluetoothClose();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                            break;
                    }
                    break;
                // Only bonded devices are handled. If the device still counts as connected, the
                // socket side is torn down too.
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://断开
                    Log.e(TAG, "ACTION_ACL_DISCONNECTED 断开ACL连接");
                    BluetoothDevice bluetoothDevicesDisconnect = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (bluetoothDevicesDisconnect.getBondState() == BluetoothDevice.BOND_BONDED) {
                        if (isConnectDevices(bluetoothDevicesDisconnect)) {//断开的时候是连接着的，那就是被干掉了
                            cancelSockeConnect(bluetoothDevicesDisconnect);
                        }
                        // The disconnect has now happened, so any pending 60-second delayed
                        // removal is dropped and the device is removed at once.
                        cancelTiming();
                        removeConnectDevices(bluetoothDevicesDisconnect);
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    Log.e(TAG, "ACTION_ACL_CONNECTED 建立ACL连接成功");
                    BluetoothDevice bluetoothDevicesConnect = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED://配对状态改变
                    BluetoothDevice bluetoothDevices = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int blueBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                    switch (blueBondState) {
                        // Unpairing finished. end(BOND_CANCEL) closes any unpair operation, and
                        // the device goes back into the scan list if it is new and passes the
                        // filters.
                        case BluetoothDevice.BOND_NONE:
                            Log.e(TAG, "BOND_NONE 删除配对");
                            end(BOND_CANCEL);
                            getBluetoothPairList();//获取配对
                            boolean isRep = isRepeatDevices(bluetoothDevices);//是否重复
                            boolean isFilter = isDevicesFilter(bluetoothDevices);//是否过滤
                            if (!isRep && isFilter) {
                                mDeviceList.add(bluetoothDevices);
                            }
                            devicesList();


                            // A device that was unpaired while still counted as connected is
                            // disconnected through the class-based path.
                            if (isConnectDevices(bluetoothDevices)) {//仍在连接则断开连接
                                cancelConnectBluetooth(bluetoothDevices);
                            }
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            Log.e(TAG, "BOND_BONDING 正在配对");
                            break;
                        // Auto-connect happens only while an app operation is open. If the device
                        // is already connected, the BOND operation is simply closed.
                        case BluetoothDevice.BOND_BONDED:
                            Log.e(TAG, "BOND_BONDED 配对成功");

                            if (isApp) {
                                if (isConnectDevices(bluetoothDevices)) {//配对成功,如果连接已经在了就不要再连了
                                    end(BOND);
                                } else {//去连接
                                    devicesConnect(bluetoothDevices);
                                }
                            }

                            getBluetoothPairList();//获取配对
                            // A newly bonded device is taken out of the scan results, since it now
                            // belongs to the bond list.
                            boolean isRepDictance = isRepeatDevices(bluetoothDevices);//是否重复
                            if (isRepDictance) {
                                mDeviceList.remove(bluetoothDevices);
                            }
                            devicesList();
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND://发现设备
                    Log.e(TAG, "ACTION_FOUND 发现设备");
                    // Duplicates and filtered-out devices are ignored.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    boolean isRepeatDevices = isRepeatDevices(device);//是否重复
                    boolean isevicesFilter = isDevicesFilter(device);//是否过滤
                    if (isRepeatDevices || !isevicesFilter) {//备选蓝牙不包含在内，去除
                        return;
                    }

                    // Both inner branches add the device, so a found device that is already bonded
                    // is never listed, whatever mIsScanBond holds.
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {//未配对

                        if (mIsScanBond) {//扫描包含已配对设备
                            mDeviceList.add(device);
                            devicesList();
                        } else {
                            if (device.getBondState() == BluetoothDevice.BOND_NONE) {//剔除已配对的蓝牙
                                mDeviceList.add(device);
                                devicesList();
                            }
                        }
                    }
                    break;
                // Discovery start and finish are only forwarded to operating listeners. The device
                // list is not changed here.
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED://开始搜索
                    Log.e(TAG, "ACTION_DISCOVERY_STARTED 开始扫描");
                    startScan();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED://结束搜索
                    Log.e(TAG, "ACTION_DISCOVERY_STARTED 扫描结束");
                    stopScan();
                    break;

                // Only the final CONNECTED and DISCONNECTED states change mConnectList. CONNECTING
                // and DISCONNECTING are ignored.
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED://音频连接改变
                    Log.e(TAG, "ACTION_CONNECTION_STATE_CHANGED 音频 连接状态 改变");
                    int previousStateVoice = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0);
                    int stateVoice = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    BluetoothDevice bluetoothDeviceVoice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (stateVoice == BluetoothProfile.STATE_CONNECTED) {
                        Log.e(TAG, "STATE_CONNECTED 音频 已连接");
                        addConnectDevices(bluetoothDeviceVoice);
                    } else if (stateVoice == BluetoothProfile.STATE_DISCONNECTED) {
                        Log.e(TAG, "STATE_CONNECTED 音频 断开连接");
                        removeConnectDevices(bluetoothDeviceVoice);
                    }
                    break;


            }
        }
    };

    /**
     * Receives the asynchronous A2DP proxy requested in initA2dp.
     */
    public BluetoothProfile.ServiceListener mServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.e(TAG, "onServiceConnected: " + profile);
            if (profile == BluetoothProfile.A2DP) {//连接上a2dp
                // The first proxy is kept. Devices A2DP already reports as connected are merged
                // into mConnectList so the list starts correct.
                if (mA2dp == null) {
                    mA2dp = (BluetoothA2dp) proxy;
                }
                List<BluetoothDevice> list = proxy.getConnectedDevices();
                addConnectList(list);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.e(TAG, "onServiceDisconnected: " + profile);
            if (profile == BluetoothProfile.A2DP) {//断开a2dp
                // Without a proxy, speakerConnect falls into its catch block and
                // speakerCancelConnect does nothing until a new proxy arrives.
                mA2dp = null;
            }

        }
    };


    /**
     * Operation codes passed to start and end so operating listeners can tell which operation
     * opened or closed.
     */
    public final static int BOND = 1;
    public final static int BOND_CANCEL = 2;
    public final static int CONNECT = 3;
    public final static int CONNECT_CANCEL = 4;


    /**
     * Adapter on/off notifications for the single listener held in mOnBluetoothStatusListener.
     */
    public interface OnBluetoothStatusListener {
        void onBluetoothOpen();

        void onBluetoothClose();

    }


    /**
     * Scan and operation lifecycle callbacks. An operation reports start(type) first, and later
     * end(type) with the same or the matching cancel code.
     */
    public interface OnBluetoothOperatingListener {
        void startScan();

        void stopScan();

        void start(int type);

        void end(int type);

        void appAddConnect(BluetoothDevice device);

        void appRemoveConnect(BluetoothDevice device);

        void appConnectFail(BluetoothDevice device);

    }

    /**
     * List callbacks. The lists passed are usually the internal ones, so changes made by a
     * listener affect this class's state.
     */
    public interface OnBluetoothListener {
        void updateBondList(List<BluetoothDevice> list);

        void updateDevicesList(List<BluetoothDevice> list);

        void connectList(List<BluetoothDevice> list);
    }


    /**
     * Replaces any earlier pending removal, then drops the device from the connected list after
     * 60000 ms (60 seconds) unless cancelTiming runs first.
     */
    public final void dismissConnectDevicesTiming(BluetoothDevice device) {
        cancelTiming();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                removeConnectDevices(device);
            }
        };
        Log.e(TAG, "startDismissConnectTiming: ");
        mHandler.postDelayed(mRunnable, 60000);
    }

    /**
     * Also clears the field, so a later call does nothing until a new timer is set.
     */
    public final void cancelTiming() {
        if (mRunnable != null) {
            Log.e(TAG, "cancelDismissConnectTiming: ");
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }


    /**
     * Sets mIsConnect and arms a 60-second timeout that calls cancelConnectBluetooth. That call
     * has an effect only if the device counts as connected by then.
     */
    public final void connectDevicesTiming(BluetoothDevice device) {
        cancelConnectTiming();
        mIsConnect = true;
        mConnectRunnable = new Runnable() {
            @Override
            public void run() {
                cancelConnectBluetooth(device);
            }
        };
        Log.e(TAG, "startConnectDevicesTiming: ");
        mHandler.postDelayed(mConnectRunnable, 60000);
    }

    /**
     * Clears mIsConnect even when no timer is pending, so callers such as unregister reset the
     * connect state unconditionally.
     */
    public final void cancelConnectTiming() {
        mIsConnect = false;
        if (mConnectRunnable != null) {
            Log.e(TAG, "canceConnectlTiming: ");
            mHandler.removeCallbacks(mConnectRunnable);
            mConnectRunnable = null;
        }
    }


}
