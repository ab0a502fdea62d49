/*
 * Holds one device row: its display title, the Bluetooth device it stands for, a token string and
 * a connected flag, each kept as set and read back through plain accessors.
 */
package com.cyredex.mall.assistant.web.tools.bt.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BtChildBean implements Serializable {

    private String title;
    private BluetoothDevice btDevice;
    /**
     * Stored and returned as given; no shown code sets or reads it.
     */
    private String mToken;
    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    public void setBtDevice(BluetoothDevice btDevice) {
        this.btDevice = btDevice;
    }
}
