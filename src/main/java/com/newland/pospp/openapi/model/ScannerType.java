package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies where a scanner sits and crosses a Parcel as its Java-serialized constant, so by
 * name. When reading fails, createFromParcel prints the error and returns null instead of
 * throwing, so callers must accept a null type.
 */
public enum ScannerType implements Parcelable {
    POS_FORWARD,
    POS_BACKWARD,
    ACCESSORY;

    public static final Creator<ScannerType> CREATOR = new Creator<ScannerType>() {
        @Override
        public ScannerType createFromParcel(Parcel in) {
            try {
                return (ScannerType) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public ScannerType[] newArray(int size) {
            return new ScannerType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
