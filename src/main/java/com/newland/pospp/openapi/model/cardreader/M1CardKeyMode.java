/*
 * Carries one of four M1CardKeyMode constants through an Android Parcel as a serialized object,
 * which CREATOR reads back.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum M1CardKeyMode implements Parcelable {
    /**
     * Serialization records the constant names, so both sides of the Parcel must declare the same
     * names; the hex-looking suffixes are just part of each name and hold no separate value in
     * this code.
     */
    KEYA_0X60, KEYA_0X00, KEYB_0X61, KEYB_0X01;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<M1CardKeyMode> CREATOR = new Parcelable.Creator<M1CardKeyMode>() {
        @Override
        public M1CardKeyMode createFromParcel(Parcel source) {
            try {
                return (M1CardKeyMode) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public M1CardKeyMode[] newArray(int size) {
            return new M1CardKeyMode[size];
        }
    };
}
