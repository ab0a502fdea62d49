/*
 * Records the outcome of one transaction: timestamps, status, amount and its reference numbers. It
 * carries them across a Parcel. Callers fill it with chained setters. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel is read by position.
 * Calendars and enums go through Java serialization and everything else through long and string
 * writes.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * 交易数据类。
 */
@SuppressWarnings("unused")
public class Transaction implements Parcelable {
    /**
     * Serialized as whole Calendar objects; a null is carried through and read back as null.
     */
    public Calendar createdAt;
    public Calendar updatedAt;
    /**
     * Written with writeSerializable rather than its own writeToParcel, so its CREATOR and the
     * UNKNOWN fallback there are not used on this path.
     */
    public TransactionStatus transactionStatus;
    /**
     * Separate from Payment.amount; nothing here keeps the two in step.
     */
    public long amount;
    public String notes;

    /**
     * 授权码
     */
    public String approvalCode;

    /**
     * 卡号
     */
    public String cardNo;
    /**
     * Written last and read inside a try block, so a failure to read it leaves null without losing
     * the fields before it.
     */
    public CardType cardType;

    /**
     * 批次号
     */
    public String batchNo;

    /**
     * 商户号
     */
    public String merchantNo;

    /**
     * 终端号
     */
    public String terminalNo;

    /**
     * 系统跟踪号
     */
    public String voucherNo;

    /**
     * 检索参考号
     */
    public String refNo;

    /**
     * Framework entry point; it always delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    public Transaction() {

    }

    public long getAmount() {
        return amount;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public CardType getCardType() {
        return cardType;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getNotes() {
        return notes;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    /**
     * Setters store the value and return this for chaining. None of them validate or copy the
     * argument, so a Calendar passed in stays shared with the caller.
     */
    public Transaction setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public Transaction setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
        return this;
    }

    public Transaction setBatchNo(String batchNo) {
        this.batchNo = batchNo;
        return this;
    }

    public Transaction setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public Transaction setCardType(CardType cardType) {
        this.cardType = cardType;
        return this;
    }

    public Transaction setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Transaction setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
        return this;
    }

    public Transaction setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Transaction setRefNo(String refNo) {
        this.refNo = refNo;
        return this;
    }

    public Transaction setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
        return this;
    }

    public Transaction setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
        return this;
    }

    public Transaction setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public Transaction setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
        return this;
    }

    @Override
    public String toString() {
        // Calendar values print through Calendar's own toString; string fields are quoted and a
        // null prints as null.
        return "Transaction{" +
                "createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", transactionStatus=" + transactionStatus +
                ", amount=" + amount +
                ", notes='" + notes + '\'' +
                ", approvalCode='" + approvalCode + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardType=" + cardType +
                ", batchNo='" + batchNo + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", terminalNo='" + terminalNo + '\'' +
                ", voucherNo='" + voucherNo + '\'' +
                ", refNo='" + refNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: createdAt, updatedAt, transactionStatus, amount, the eight strings, then
        // cardType. The constructor below must read exactly this sequence.
        dest.writeSerializable(createdAt);
        dest.writeSerializable(updatedAt);
        dest.writeSerializable(transactionStatus);
        dest.writeLong(amount);
        dest.writeString(notes);
        dest.writeString(approvalCode);
        dest.writeString(cardNo);
        dest.writeString(batchNo);
        dest.writeString(merchantNo);
        dest.writeString(terminalNo);
        dest.writeString(voucherNo);
        dest.writeString(refNo);
        dest.writeSerializable(cardType);
    }

    /**
     * Casts each serialized value back to its type, so a change in order shows up here as a
     * ClassCastException or as a value landing in the wrong string.
     */
    public Transaction(Parcel source) {
        createdAt = (Calendar) source.readSerializable();
        updatedAt = (Calendar) source.readSerializable();
        transactionStatus = (TransactionStatus) source.readSerializable();
        amount = source.readLong();
        notes = source.readString();
        approvalCode = source.readString();
        cardNo = source.readString();
        batchNo = source.readString();
        merchantNo = source.readString();
        terminalNo = source.readString();
        voucherNo = source.readString();
        refNo = source.readString();
        // On an exception the trace is printed and cardType is set to null explicitly.
        try {
            cardType = (CardType) source.readSerializable();
        } catch (Exception e) {
            e.printStackTrace();
            cardType = null;
        }
    }
}
