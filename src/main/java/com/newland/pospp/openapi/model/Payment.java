/*
 * Holds the request and result data for one payment and carries it between Android components as a
 * Parcelable. Callers fill it through chained setters that return the same instance. writeToParcel
 * and the Parcel constructor turn the fields into a fixed sequence of longs, strings, bytes and
 * nested objects and back. The two must list the fields in exactly the same order, because a
 * Parcel is read by position with no field names. customScanProcess is never written, so a copy
 * rebuilt from a Parcel always has it null.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.device.PaymentCodeHandler;

/**
 * 订单数据类。
 */
@SuppressWarnings("unused")
public class Payment implements Parcelable {
    /**
     * Written as a raw long with no range check, so zero or negative values pass through
     * unchanged.
     */
    public long amount;
    public String currency;
    public String referenceId;
    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry null as a null
     * marker.
     */
    public PaymentStatus status;
    public Transaction transaction;
    /**
     * 是否仅授权（默认false）。
     */
    public boolean authzOnly;
    public String notes;
    /**
     * 是否忽略展示收据（默认false）。
     */
    public boolean skipReceiptScreen;
    /**
     * 是否跳过摄像头扫码（默认false）。
     */
    public boolean manualEntry;
    /**
     * Serialized after paymentType rather than beside the other booleans, and read back inside its
     * own try block.
     */
    public boolean alterType;
    public PaymentType paymentType;
    /**
     * Held only in memory: writeToParcel skips it and toString omits it.
     */
    public PaymentCodeHandler customScanProcess;

    /**
     * 付款码字符串
     */
    public String paymentCode;

    /**
     * Used by the Android framework to rebuild a Payment, or an array of them, from a Parcel; it
     * always delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Leaves every field at its Java default: zero amount, false flags and null references.
     */
    public Payment() {

    }

    public long getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public PaymentCodeHandler getCustomScanProcess() {
        return customScanProcess;
    }

    public String getNotes() {
        return notes;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public boolean isAlterType() {
        return alterType;
    }

    public boolean isAuthzOnly() {
        return authzOnly;
    }

    public boolean isManualEntry() {
        return manualEntry;
    }

    public boolean isSkipReceiptScreen() {
        return skipReceiptScreen;
    }

    /**
     * Each setter stores the value and returns this, so calls chain, e.g. new
     * Payment().setAmount(100).setAuthzOnly(true).
     */
    public Payment setAlterType(boolean alterType) {
        this.alterType = alterType;
        return this;
    }

    public Payment setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public Payment setAuthzOnly(boolean authzOnly) {
        this.authzOnly = authzOnly;
        return this;
    }

    public Payment setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Payment setCustomScanProcess(PaymentCodeHandler customScanProcess) {
        this.customScanProcess = customScanProcess;
        return this;
    }

    public Payment setManualEntry(boolean manualEntry) {
        this.manualEntry = manualEntry;
        return this;
    }

    public Payment setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Payment setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public Payment setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    public Payment setSkipReceiptScreen(boolean skipReceiptScreen) {
        this.skipReceiptScreen = skipReceiptScreen;
        return this;
    }

    public Payment setStatus(PaymentStatus status) {
        this.status = status;
        return this;
    }

    public Payment setTransaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }


    @Override
    public String toString() {
        // Includes paymentCode, which Payment has no getter for, and leaves customScanProcess out.
        return "Payment{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", status=" + status +
                ", transaction=" + transaction +
                ", authzOnly=" + authzOnly +
                ", notes='" + notes + '\'' +
                ", skipReceiptScreen=" + skipReceiptScreen +
                ", manualEntry=" + manualEntry +
                ", alterType=" + alterType +
                ", paymentType=" + paymentType +
                ", paymentCode=" + paymentCode +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount);
        dest.writeString(currency);
        dest.writeString(referenceId);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(transaction, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader maps any
        // non-zero byte back to true.
        dest.writeByte((byte) (authzOnly ? 1 : 0));
        dest.writeString(notes);
        dest.writeByte((byte) (skipReceiptScreen ? 1 : 0));
        dest.writeByte((byte) (manualEntry ? 1 : 0));
        // Written with Java serialization rather than through its own writeToParcel, so the reader
        // must use readSerializable and cast.
        dest.writeSerializable(paymentType);
        dest.writeByte((byte) (alterType ? 1 : 0));
        dest.writeString(paymentCode);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one side without the other
     * shifts every later read onto the wrong field.
     */
    public Payment(Parcel source) {
        amount = source.readLong();
        currency = source.readString();
        referenceId = source.readString();
        status = source.readParcelable(PaymentStatus.class.getClassLoader());
        transaction = source.readParcelable(Transaction.class.getClassLoader());
        authzOnly = source.readByte() != 0;
        notes = source.readString();
        skipReceiptScreen = source.readByte() != 0;
        manualEntry = source.readByte() != 0;
        paymentType = (PaymentType) source.readSerializable();

        // If reading the byte throws, the stack trace is printed and alterType keeps its default
        // false, so the rest of the object is still built.
        try {
            alterType = source.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same fallback for paymentCode: on an exception it stays null.
        try {
            paymentCode = source.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
