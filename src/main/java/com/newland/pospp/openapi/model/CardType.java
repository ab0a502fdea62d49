/*
 * Enum of four card kinds, parcelled as a Serializable constant. createFromParcel casts the value
 * it reads directly, so a read failure surfaces as an exception to the reader rather than as null.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum CardType implements Parcelable {

    /**
     * 借记卡
     */
    DEBIT_CARD,
    /**
     * 贷记卡
     */
    CREDIT_CARD,
    /**
     * 准贷记卡
     */
    SEMI_CREDIT_CARD,
    /**
     * 预付卡
     */
    PREPAID_CARD;

    public static final Creator<CardType> CREATOR = new Creator<CardType>() {
        @Override
        public CardType createFromParcel(Parcel in) {
            return (CardType) in.readSerializable();
        }

        @Override
        public CardType[] newArray(int size) {
            return new CardType[size];
        }
    };

    /**
     * implements Parcelable
     **/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

}
