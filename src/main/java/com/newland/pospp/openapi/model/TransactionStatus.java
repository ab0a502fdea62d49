package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum TransactionStatus implements Parcelable {
    /**
     * The transaction has been collected.
     */
    COLLECTED,

    /**
     * The transaction has been authorized.
     */
    AUTHORIZED,

    /**
     * The transaction has been authorized and voided.
     */
    AUTHORIZED_AND_VOIDED,

    /**
     * The transaction has been captured.
     */
    CAPTURED,

    /**
     * The transaction has been captured and refunded.
     */
    CAPTURED_AND_REFUNDED,

    /**
     * The transaction has been partially refunded.
     */
    PARTIALLY_REFUNDED,

    /**
     * The transaction has been refunded.
     */
    REFUNDED,

    /**
     * The transaction has been voided.
     */
    VOIDED,

    /**
     * The transaction is still waiting for a definitive result.
     */
    PROCESSING,

    /**
     * The transaction has an unknown result.
     */
    UNKNOWN,

    /**
     * The transaction has failed.
     */
    FAILED,

    /**
     * 登录成功
     */
    LOGINED,

    /**
     * 余额查询成功
     */
    BALANCED;

    public static final Parcelable.Creator<TransactionStatus> CREATOR = new Parcelable.Creator<TransactionStatus>() {
        @Override
        public TransactionStatus createFromParcel(Parcel in) {
            // UNKNOWN is the fallback when deserialization throws. A serialized null still yields
            // null, not UNKNOWN.
            TransactionStatus transactionStatus = TransactionStatus.UNKNOWN;
            try {
                transactionStatus = (TransactionStatus) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return transactionStatus;
        }

        @Override
        public TransactionStatus[] newArray(int size) {
            return new TransactionStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constant is written by name through Serializable, so renaming it breaks the other
        // side, while adding constants at the end is harmless for readers that already know them.
        dest.writeSerializable(this);
    }
}
