/*
 * Runs Bluetooth discovery for an activity: start asks the user to enable Bluetooth when it is
 * off, onActivityResult takes the answer, and discovery registers this receiver and restarts
 * scanning. onReceive then updates mNewDevices and passes that same set object to the listener
 * each time, and reset cancels scanning, unregisters and empties it.
 */
package com.cyredex.retail.btlib.bt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Turns Bluetooth on (asking the user with the given request code) and runs discovery; found
 * devices that are not bonded yet go to the listener as a growing set, state changes as messages.
 */
@SuppressLint("MissingPermission")
public class BtService extends BroadcastReceiver {

    public Context mContext;
    public IBtListener mListener;
    public int mRequestCode;
    public boolean mRegistered;
    /**
     * Insertion-ordered and duplicate-free: add returns false for a device already found, so a
     * repeated broadcast causes no listener call.
     */
    public Set<BluetoothDevice> mNewDevices = new LinkedHashSet<>();

    public BtService(Activity activity, IBtListener listener, int requestCode) {
        mContext = activity.getApplicationContext();
        mListener = listener;
        mRequestCode = requestCode;
    }

    public void start(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter means the device has no Bluetooth; the call returns without any listener
        // message.
        if (adapter == null) {
            return;
        }
        if (!adapter.isEnabled()) {
            // Discovery then waits until the activity forwards its result to onActivityResult with
            // this request code.
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), mRequestCode);
            return;
        }
        discovery(adapter);
    }

    public void discovery(BluetoothAdapter adapter) {
        // Registers only once until reset, and before startDiscovery, so broadcasts from the new
        // scan reach onReceive.
        if (!mRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            mContext.registerReceiver(this, filter);
            mRegistered = true;
        }
        mNewDevices.clear();
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so the activity may pass all its results
        // here.
        if (requestCode != mRequestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            mListener.onBtMessage(BtState.ENABLED, null, null);
            discovery(BluetoothAdapter.getDefaultAdapter());
        } else {
            mListener.onBtMessage(BtState.DISABLED, null, null);
        }
    }

    /**
     * Stops discovery and listening; the next start begins with an empty device set.
     */
    public void reset() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        // unregisterReceiver throws for a receiver that is not registered, so the flag guards it.
        if (mRegistered) {
            mContext.unregisterReceiver(this);
            mRegistered = false;
        }
        mNewDevices.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Bonded devices are skipped; the listener is called only when add finds a new device.
            if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && mNewDevices.add(device)) {
                mListener.onBtDevice(mNewDevices, true, false);
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            mListener.onBtDevice(mNewDevices, false, true);
            mListener.onBtMessage(BtState.FINISHED, null, null);
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action) && device != null) {
            // Any bond change, not only becoming bonded, removes the device before the set and its
            // name and address are reported.
            mNewDevices.remove(device);
            mListener.onBtDevice(mNewDevices, true, false);
            mListener.onBtMessage(BtState.DEVICE, device.getName(), device.getAddress());
        }
    }
}
