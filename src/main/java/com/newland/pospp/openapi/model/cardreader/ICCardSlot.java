/*
 * Carries one of three ICCardSlot constants through an Android Parcel by writing the constant as a
 * Java serialized object and reading it back through CREATOR.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum ICCardSlot implements Parcelable {
    IC1, IC2, IC3;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ICCardSlot> CREATOR = new Parcelable.Creator<ICCardSlot>() {
        @Override
        public ICCardSlot createFromParcel(Parcel source) {
            // Any read failure is printed and turned into a null result, so a caller receiving a
            // slot from a Parcel must accept null.
            try {
                return (ICCardSlot) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public ICCardSlot[] newArray(int size) {
            return new ICCardSlot[size];
        }
    };
}
