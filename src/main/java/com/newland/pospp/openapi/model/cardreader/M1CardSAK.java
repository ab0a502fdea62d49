/*
 * Carries one of three M1CardSAK constants through an Android Parcel: writeToParcel serializes the
 * constant, and CREATOR reads it back and casts it.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum M1CardSAK implements Parcelable {
    S70, S50, Pro;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<M1CardSAK> CREATOR = new Parcelable.Creator<M1CardSAK>() {
        @Override
        public M1CardSAK createFromParcel(Parcel source) {
            // If the stored object cannot be read or is not this enum, the exception is printed
            // and null is returned instead of a constant.
            try {
                return (M1CardSAK) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public M1CardSAK[] newArray(int size) {
            return new M1CardSAK[size];
        }
    };
}
