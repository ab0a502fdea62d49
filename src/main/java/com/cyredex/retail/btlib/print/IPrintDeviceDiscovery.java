/*
 * Callback that receives the set of found Bluetooth devices, with change and finish flags.
 */
package com.cyredex.retail.btlib.print;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

public interface IPrintDeviceDiscovery {

    public void onBtDevice(Set<BluetoothDevice> devices, boolean change,boolean isFinish);

}
