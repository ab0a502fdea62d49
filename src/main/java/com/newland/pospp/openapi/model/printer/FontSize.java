/*
 * Maps six font sizes to short codes and back, and carries a size through an Android Parcel as a
 * serialized enum constant.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum FontSize implements Parcelable {
    SMALL("S"), NORMAL("N"), LARGE("L"), SMALL_W("SN"), SMALL_W_LARGE_H("SL"), LARGE_H("NL");
    public String value;
    /**
     * Built once by the static block from each constant's code. The six codes all differ, so no
     * entry overwrites another; for example, "SL" maps to SMALL_W_LARGE_H.
     */
    public static final Map<String, FontSize> valueMap = new HashMap<>();
    static {
        for (FontSize size : FontSize.values()) {
            valueMap.put(size.getValue(), size);
        }
    }

    FontSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static FontSize getFontSize(String value) {
        // An unknown code, or null, gives null rather than an exception.
        return valueMap.get(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<FontSize> CREATOR = new Parcelable.Creator<FontSize>() {
        @Override
        public FontSize createFromParcel(Parcel source) {
            return (FontSize) source.readSerializable();
        }

        @Override
        public FontSize[] newArray(int size) {
            return new FontSize[size];
        }
    };
}
