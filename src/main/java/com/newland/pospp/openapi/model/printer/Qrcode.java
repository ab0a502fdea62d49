/*
 * Describes one QR code to print (content, width, level, alignment and offset) and carries it
 * through an Android Parcel. Setters return this so calls can be chained. Fields are written and
 * read in one order: align, width, level, qrcode, offset.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Qrcode implements Parcelable {

	/**
	 * 二维码的宽度选项，默认-1
	 */
	public int width = -1;
	/**
	 * 二维码的精度，默认0
	 */
	public int level = 0;
	/**
	 * 对齐方式
	 */
	public Align align;
	/**
	 * 二维码内容
	 */
	public String qrcode;
	/**
	 * 二维码偏移量
	 */
	public Integer offset;

	public Qrcode() {
	}

	public Align getAlign() {
		return align;
	}

	public int getWidth() {
		return width;
	}

	public int getLevel() {
		return level;
	}

	public String getQrcode() {
		return qrcode;
	}

	public Integer getOffset() {
		return offset;
	}

	public Qrcode setAlign(Align align) {
		this.align = align;
		return this;
	}

	public Qrcode setWidth(int width) {
		this.width = width;
		return this;
	}

	public Qrcode setLevel(int level) {
		this.level = level;
		return this;
	}

	public Qrcode setQrcode(String qrcode) {
		this.qrcode = qrcode;
		return this;
	}

	public Qrcode setOffset(Integer offset) {
		this.offset = offset;
		return this;
	}

	public static final Creator<Qrcode> CREATOR = new Creator<Qrcode>() {
		@Override
		public Qrcode createFromParcel(Parcel in) {
			return new Qrcode(in);
		}

		@Override
		public Qrcode[] newArray(int size) {
			return new Qrcode[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(align, flags);
		dest.writeInt(width);
		dest.writeInt(level);
		dest.writeString(qrcode);
		// Integer goes through writeSerializable so that a null offset arrives as null. Width and
		// level are primitives and always carry a value.
		dest.writeSerializable(offset);
	}

	public Qrcode(Parcel in) {
		align = in.readParcelable(Align.class.getClassLoader());
		width = in.readInt();
		level = in.readInt();
		qrcode = in.readString();
		offset = (Integer) in.readSerializable();
	}
}
