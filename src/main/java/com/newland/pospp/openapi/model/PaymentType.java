package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names the payment channel chosen for a Payment and crosses a Parcel as the Java-serialized
 * constant, so by its name; Payment writes it with writeSerializable directly, which gives the
 * same encoding.
 */
public enum PaymentType implements Parcelable {
    PREORDER_ALIPAY,
    PREORDER_WECHAT,
    QRCODE_WECHAT,
    QRCODE_ALIPAY,

    CUPS,
    PREORDER_UNIONPAY,
    QRCODE_UNIONPAY,

    QRCODE,

    FACE,
    FACE_WECHAT,
    FACE_ALIPAY,
    FACE_UNIONPAY;


    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel source) {
            return (PaymentType) source.readSerializable();
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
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
