/*
 * Identifies one printer by name, id, type, remark and a default flag, and moves it between
 * processes as an Android Parcelable. Setters return this so they can be chained. writeToParcel
 * and the Parcel constructor share one field order: name, id, type, remark, then the default flag
 * as a byte.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterIdentify implements Parcelable {
	/**
	 * 是否默认打印机
	 */
	public boolean defaultPrinter = false;

	/**
	 * 打印机名称
	 */
	public String name;
	
	/**
	 * 打印机id
	 */
	public String id;
	
	/**
	 * 打印机类型
	 */
	public PrinterType type;
	
	/**
	 * 备注
	 */
	public String remark;

	public PrinterIdentify() {
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public PrinterType getType() {
		return type;
	}

	public PrinterIdentify setName(String name) {
		this.name = name;
		return this;
	}

	public PrinterIdentify setId(String id) {
		this.id = id;
		return this;
	}

	public PrinterIdentify setType(PrinterType type) {
		this.type = type;
		return this;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isDefault() {
		return defaultPrinter;
	}

	public PrinterIdentify setDefault(boolean defaultPrinter) {
		this.defaultPrinter = defaultPrinter;
		return this;
	}

	public PrinterIdentify setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public static final Creator<PrinterIdentify> CREATOR = new Creator<PrinterIdentify>() {
		@Override
        public PrinterIdentify createFromParcel(Parcel in) {
            return new PrinterIdentify(in);
        }

        @Override
        public PrinterIdentify[] newArray(int size) {
            return new PrinterIdentify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeParcelable(type, flags);
        dest.writeString(remark);
        // Written last as a single byte, 0x01 for true and 0x00 for false. Any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (defaultPrinter ? 0x01 : 0x00));
    }

    public PrinterIdentify(Parcel in) {
        name = in.readString();
        id = in.readString();
        type = in.readParcelable(PrinterType.class.getClassLoader());
        // A failed read here or in the next block prints the stack trace and leaves the field at
        // its initial value. The field initializers run in this constructor too, so remark stays
        // null and defaultPrinter stays false.
        try {
			remark = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            defaultPrinter = in.readByte() != 0x00;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
