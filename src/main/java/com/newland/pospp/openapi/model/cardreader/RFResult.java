/*
 * Bundles two byte arrays and an RFCardType into one Parcelable value. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: atqa, cardSerialNo, then the card
 * type as a nested Parcelable.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public class RFResult implements Parcelable {
    //卡片应答（寻卡）
    public byte[] atqa;

    //卡序列
    public byte[] cardSerialNo;

    //卡类型
    public RFCardType cardType;

    public byte[] getAtqa() {
        return atqa;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }

    public RFCardType getCardType() {
        return cardType;
    }

    /**
     * The arrays are kept by reference, not copied, so later changes to the caller's arrays show
     * through the fields and getters.
     */
    public RFResult(byte[] atqa, byte[] cardSerialNo, RFCardType cardType) {
        this.atqa = atqa;
        this.cardSerialNo = cardSerialNo;
        this.cardType = cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as a -1 length and comes back as null from createByteArray, so
        // null fields round-trip unchanged.
        dest.writeByteArray(atqa);
        dest.writeByteArray(cardSerialNo);
        dest.writeParcelable(cardType, flags);
    }

    public static final Parcelable.Creator<RFResult> CREATOR = new Parcelable.Creator<RFResult>() {
        @Override
        public RFResult createFromParcel(Parcel source) {
            return new RFResult(source);
        }

        @Override
        public RFResult[] newArray(int size) {
            return new RFResult[size];
        }
    };

    public RFResult(Parcel source) {
        this.atqa = source.createByteArray();
        this.cardSerialNo = source.createByteArray();
        this.cardType = source.readParcelable(RFCardType.class.getClassLoader());
    }
}
