/*
 * Extends Payment with a getter and setter for paymentCode and with a constructor that builds a
 * context from an existing Payment. The copy constructor sets each serialized field through the
 * setters. The Transaction object is therefore shared with the source, not copied.
 * customScanProcess is not copied and stays null.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 付款上下文数据类。
 */
public class PaymentContext extends Payment {

    /**
     * Declared again here so that unparceling through this class yields PaymentContext instances;
     * the wire format is still the one Payment defines.
     */
    public static final Parcelable.Creator<PaymentContext> CREATOR = new Parcelable.Creator<PaymentContext>() {
        @Override
        public PaymentContext createFromParcel(Parcel in) {
            return new PaymentContext(in);
        }

        @Override
        public PaymentContext[] newArray(int size) {
            return new PaymentContext[size];
        }
    };

    public PaymentContext(Payment payment) {
        super();
        setAlterType(payment.isAlterType());
        setAmount(payment.getAmount());
        setAuthzOnly(payment.isAuthzOnly());
        setCurrency(payment.getCurrency());
        setManualEntry(payment.isManualEntry());
        setNotes(payment.getNotes());
        setPaymentType(payment.getPaymentType());
        setReferenceId(payment.getReferenceId());
        setSkipReceiptScreen(payment.isSkipReceiptScreen());
        setStatus(payment.getStatus());
        setTransaction(payment.getTransaction());

        setPaymentCode(payment.paymentCode);
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }


    public PaymentContext(Parcel in) {
        super(in);
    }
}
