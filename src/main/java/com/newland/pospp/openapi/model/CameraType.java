/*
 * Two-value camera enum that travels in a Parcel by writing itself as a Serializable constant.
 * Java serializes enum constants by name, so the constant names must match on both sides.
 * createFromParcel catches any read or cast failure, prints it and returns null, so readers must
 * handle a null camera type.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraType implements Parcelable {
    CAMERA_FACING_BACK,//后置摄像头
    CAMERA_FACING_FRONT;//前置摄像头


    public static final Creator<CameraType> CREATOR = new Creator<CameraType>() {
        @Override
        public CameraType createFromParcel(Parcel source) {
            CameraType result = null;
            try {
                result = (CameraType) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public CameraType[] newArray(int size) {
            return new CameraType[size];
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
