/*
 * Carries a card search rule through an Android Parcel as a serialized enum constant.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫卡规则
 */
public enum SearchRule implements Parcelable {
    // 一般规则
    NORMAL,
    /**
     * Only the constant name is stored in the Parcel, so the reading side must declare these same
     * names to get them back.
     */
    RFCARD_FIRST_QUICK,
    RFCARD_FIRST;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<SearchRule> CREATOR = new Creator<SearchRule>() {
        @Override
        public SearchRule createFromParcel(Parcel source) {
            // On a read failure the trace is printed and null is returned.
            try {
                return (SearchRule) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        public SearchRule[] newArray(int size) {
            return new SearchRule[size];
        }
    };
}
