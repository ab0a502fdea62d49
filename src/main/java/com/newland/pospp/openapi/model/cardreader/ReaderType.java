/*
 * Carries one of the three ReaderType constants, SWIPER, RF_READER or IC_READER, through an
 * Android Parcel as a serialized enum constant.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum ReaderType implements Parcelable {
    SWIPER, RF_READER, IC_READER;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ReaderType> CREATOR = new Parcelable.Creator<ReaderType>() {
        @Override
        public ReaderType createFromParcel(Parcel source) {
            // readSerializable and the cast both sit inside the try, so an unreadable entry, or
            // one of another type, is printed and becomes null.
            try {
                return (ReaderType) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public ReaderType[] newArray(int size) {
            return new ReaderType[size];
        }
    };
}
