/*
 * Wraps the serial port baud rate in a Parcel as a single int, which the Parcel constructor reads
 * back through CREATOR.
 */
package com.newland.pospp.openapi.model.serialport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serial port settings handed to the serial port service.
 */
public class Config implements Parcelable {
    public int baudRate;

    /**
     * The value is stored as given with no range check here, so zero or negative rates pass
     * through.
     */
    public Config(int baudRate) {
        this.baudRate = baudRate;
    }

    public Config(Parcel in) {
        baudRate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(baudRate);
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
