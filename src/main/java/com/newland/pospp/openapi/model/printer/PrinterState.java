/*
 * Lists printer status values and makes them Parcelable by writing each constant through Java
 * serialization. Enum serialization stores the constant's name, so renaming a constant breaks
 * reading values written under the old name, while reordering the constants does not.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrinterState implements Parcelable{
	/**
	 * 打印机正忙
	 */
	BUSY,
	/**
	 * 打印机缺纸
	 */
	OUTOF_PAPER,
	/**
	 * 打印机过热
	 */
	HEAT_LIMITED,
	/**
	 * 打印机未就绪
	 */
	NOT_READY,
	/**
	 * 打印机就绪
	 */
	READY,
	/**
	 * 打印机不在线
	 */
	OFFLINE;

    public static final Creator<PrinterState> CREATOR = new Creator<PrinterState>() {
        @Override
        public PrinterState createFromParcel(Parcel in) {
            return (PrinterState) in.readSerializable();
        }

        @Override
        public PrinterState[] newArray(int size) {
            return new PrinterState[size];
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
