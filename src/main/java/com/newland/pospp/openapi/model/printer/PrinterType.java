/*
 * Lists printer kinds, each with a numeric code, and makes them Parcelable through Java
 * serialization of the constant. A static SparseArray maps each code to its constant so a code can
 * be turned back into a type.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public enum PrinterType implements Parcelable {
	
	/**
	 * 指定POS打印机
	 */
	POS_PRINTER(0),
	
	/**
	 * 指定蓝牙打印机
	 */
	BLUETOOTH_PRINTER(1),
	
	/**
	 * 指定WIFI打印机
	 */
	WIFI_PRINTER(2),
	
	/**
	 * 指定USB打印机
	 */
	USB_PRINTER(3);
	
	public int code;
	
	/**
	 * Filled by the static block below, which runs after every constant already exists. If two
	 * constants had the same code, only the later one would stay mapped.
	 */
	public static final SparseArray<PrinterType> typesByCode = new SparseArray<PrinterType>();
	static {
		PrinterType[] types = values();
		for (PrinterType type : types) {
			typesByCode.put(type.getCode(),type);
		}
	}
	
	/**
	 * Returns null for a code that has no constant, for example 4.
	 */
	public static PrinterType getPrinterType(int code) {
		return typesByCode.get(code);
	}
	
	private PrinterType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}

    public static final Creator<PrinterType> CREATOR = new Creator<PrinterType>() {
        @Override
        public PrinterType createFromParcel(Parcel in) {
            return (PrinterType) in.readSerializable();
        }

        @Override
        public PrinterType[] newArray(int size) {
            return new PrinterType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels the constant by its name, not by its code.
        dest.writeSerializable(this);
    }
}
