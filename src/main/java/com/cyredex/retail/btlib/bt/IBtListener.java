package com.cyredex.retail.btlib.bt;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * Receives what BtService sees: state messages with a device name and address, and the devices
 * found so far by discovery.
 */
public interface IBtListener {

    void onBtMessage(BtState code, String message, String address);

    /**
     * devices is the service's own set, cleared on the next discovery or reset. change is true
     * during the scan; isFinish is true once, when the scan ends.
     */
    void onBtDevice(Set<BluetoothDevice> devices, boolean change, boolean isFinish);
}
