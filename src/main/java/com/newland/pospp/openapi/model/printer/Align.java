/*
 * Maps the three alignments to one-letter codes and back, and carries an alignment through an
 * Android Parcel as a serialized enum constant.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum Align implements Parcelable {
    LEFT("L"), CENTER("C"), RIGHT("R");

    public String value;
    /**
     * Filled once by the static block, keyed by each constant's code, so getAlign can turn a code
     * back into a constant; for example, "C" yields CENTER.
     */
    public static final Map<String, Align> valueMap = new HashMap<>();
    static {
        for (Align align : Align.values()) {
            valueMap.put(align.getValue(), align);
        }
    }

    Align(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static Align getAlign(String value) {
        // Returns null for any code not in the map, including null and lower-case letters such as
        // "c".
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

    public static final Parcelable.Creator<Align> CREATOR = new Parcelable.Creator<Align>() {
        @Override
        public Align createFromParcel(Parcel source) {
            return (Align) source.readSerializable();
        }

        @Override
        public Align[] newArray(int size) {
            return new Align[size];
        }
    };
}
