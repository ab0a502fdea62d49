/*
 * Holds the options for one scan request and passes them through a Parcel. Three options are
 * nullable Booleans, so null can mean unset, and the parcel keeps that third state by writing -1,
 * 1 or 0 in one byte.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerContext implements Parcelable {

    /**
     * Still written and read first in the parcel, even though its accessors are deprecated.
     */
    public ScannerType type;

    /**
     * 扫码时是否有界面 默认{@code null}
     */
    public Boolean hasView = null;

    public Boolean focusLight = null;

    /**
     * 摄像头闪光灯 默认{@code null}
     */
    public Boolean cameraLight = null;


    /**
     * 是否持续扫码 默认{@code false}
     */
    public boolean multiple = false;


    public static final Parcelable.Creator<ScannerContext> CREATOR = new Parcelable.Creator<ScannerContext>() {
        @Override
        public ScannerContext createFromParcel(Parcel in) {
            return new ScannerContext(in);
        }

        @Override
        public ScannerContext[] newArray(int size) {
            return new ScannerContext[size];
        }
    };

    @Deprecated
    public ScannerType getType() {
        return type;
    }

    public Boolean isCameraLight() {
        return cameraLight;
    }

    public Boolean isFocusLight() {
        return focusLight;
    }

    public Boolean isHasView() {
        return hasView;
    }

    public boolean isMultiple() {
        return multiple;
    }

    /**
     * Takes a primitive boolean, so it can set true or false but cannot put the field back to
     * null; setHasView behaves the same, while setFocusLight takes a Boolean and can.
     */
    public ScannerContext setCameraLight(boolean cameraLight) {
        this.cameraLight = cameraLight;
        return this;
    }

    public ScannerContext setFocusLight(Boolean focusLight) {
        this.focusLight = focusLight;
        return this;
    }

    public ScannerContext setHasView(boolean hasView) {
        this.hasView = hasView;
        return this;
    }

    public ScannerContext setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    @Deprecated
    public ScannerContext setType(ScannerType type) {
        this.type = type;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        // Example: null becomes -1, TRUE becomes 1 and FALSE becomes 0; the reader maps -1 to null
        // and any other non-zero byte to true.
        dest.writeByte((byte) (hasView == null ? -1 : hasView ? 1 : 0));
        dest.writeByte((byte) (focusLight == null ? -1 : focusLight ? 1 : 0));
        dest.writeByte((byte) (cameraLight == null ? -1 : cameraLight ? 1 : 0));
        dest.writeByte((byte) (multiple ? 1 : 0));
    }

    public ScannerContext() {
    }

    public ScannerContext(Parcel source) {
        type = source.readParcelable(ScannerType.class.getClassLoader());
        byte i = source.readByte();
        hasView = i == -1 ? null : i != 0;
        i = source.readByte();
        focusLight = i == -1 ? null : i != 0;
        // If the read throws, the trace is printed and cameraLight keeps its initial null;
        // multiple below falls back to false the same way.
        try {
            i = source.readByte();
            cameraLight = i == -1 ? null : i != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            multiple = source.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
