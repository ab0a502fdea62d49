package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lists the states a Payment can report and lets each constant cross a Parcel on its own. Both
 * directions use Java serialization, which records an enum constant by its name, so renaming a
 * constant breaks reading it while reordering the constants does not.
 */
public enum PaymentStatus implements Parcelable {
    COLLECTED,
    AUTHORIZED,
    CAPTURED,
    VOIDED,
    REFUNDED,
    QUERIED,
    DISPLAYED,
    SETTLED,
    LOGINED,
    BALANCED,
    REPRINTED;

    public static final Creator<PaymentStatus> CREATOR = new Creator<PaymentStatus>() {
        @Override
        public PaymentStatus createFromParcel(Parcel in) {
            return (PaymentStatus) in.readSerializable();
        }

        @Override
        public PaymentStatus[] newArray(int size) {
            return new PaymentStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

}
