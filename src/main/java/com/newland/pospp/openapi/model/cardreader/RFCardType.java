/*
 * Carries one of three RF card type constants through an Android Parcel. RFResult writes it with
 * writeParcelable, which in turn calls the serializing writeToParcel here.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum RFCardType implements Parcelable {
    ACARD, BCARD, M1CARD;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<RFCardType> CREATOR = new Parcelable.Creator<RFCardType>() {
        @Override
        public RFCardType createFromParcel(Parcel source) {
            // A failed read is logged and yields null, which RFResult then stores as its card
            // type.
            try {
                return (RFCardType) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public RFCardType[] newArray(int size) {
            return new RFCardType[size];
        }
    };
}
