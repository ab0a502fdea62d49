/*
 * Passes the terminal's serial number and model through a Parcel: writeToParcel writes sn then
 * model, and the Parcel constructor, used by CREATOR, reads them back in that order.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the basic service tells about the terminal: its serial number and model.
 */
public class DeviceInfo implements Parcelable {
    public String sn;
    public String model;

    public DeviceInfo(String sn, String model) {
        this.sn = sn;
        this.model = model;
    }

    /**
     * Either string comes back null if null was written, since writeString and readString carry
     * null.
     */
    public DeviceInfo(Parcel in) {
        sn = in.readString();
        model = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(model);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
