/*
 * Describes text to print with per-item styling: alignment, underline, bold, western and Chinese
 * font sizes, vertical spacing and offset. It moves through an Android Parcel. The fields, chained
 * setters and wire format match Text exactly. No field has an initializer, so an unset style is
 * null and is carried as null across the parcel.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Texts implements Parcelable {
	/**
	 * 对齐方式
	 */
	public Align align;
	/**
	 * 打印文本
	 */
	public String txt;
	/**
	 * 是否带下划线
	 */
	public Boolean underline;
	/**
	 * 是否加粗
	 */
	public Boolean bold;
	/**
	 * 西文字体大小
	 */
	public FontSize enFontSize;
	/**
	 * 中文字体大小
	 */
	public FontSize chFontSize;
	/**
	 * y坐标偏移量
	 */
	public Integer yspace;
	/**
	 * 偏移量
	 */
	public Integer offset;

	public Texts() {
	}

	public Align getAlign() {
		return align;
	}

	public String getTxt() {
		return txt;
	}

	public Boolean isUnderline() {
		return underline;
	}

	public Boolean isBold() {
		return bold;
	}

	public FontSize getEnFontSize() {
		return enFontSize;
	}

	public FontSize getChFontSize() {
		return chFontSize;
	}

	public Integer getYspace() {
		return yspace;
	}

	public Integer getOffset() {
		return offset;
	}

	public Texts setAlign(Align align) {
		this.align = align;
		return this;
	}

	public Texts setTxt(String txt) {
		this.txt = txt;
		return this;
	}

	public Texts setUnderline(Boolean underline) {
		this.underline = underline;
		return this;
	}

	public Texts setBold(Boolean bold) {
		this.bold = bold;
		return this;
	}

	public Texts setEnFontSize(FontSize enFontSize) {
		this.enFontSize = enFontSize;
		return this;
	}

	public Texts setChFontSize(FontSize chFontSize) {
		this.chFontSize = chFontSize;
		return this;
	}

	public Texts setYspace(Integer yspace) {
		this.yspace = yspace;
		return this;
	}

	public Texts setOffset(Integer offset) {
		this.offset = offset;
		return this;
	}

	public static final Creator<Texts> CREATOR = new Creator<Texts>() {
		@Override
		public Texts createFromParcel(Parcel in) {
			return new Texts(in);
		}

		@Override
		public Texts[] newArray(int size) {
			return new Texts[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order is align, txt, underline, bold, enFontSize, chFontSize, yspace, offset. The
		// Parcel constructor must read in this same order, because values are matched by position
		// alone.
		dest.writeParcelable(align, flags);
		dest.writeString(txt);
		// Boolean and Integer fields use writeSerializable so null round-trips. readSerializable
		// returns null, and the cast accepts it.
		dest.writeSerializable(underline);
		dest.writeSerializable(bold);
		dest.writeParcelable(enFontSize, flags);
		dest.writeParcelable(chFontSize, flags);
		dest.writeSerializable(yspace);
		dest.writeSerializable(offset);
	}

	/**
	 * No read here is wrapped in try/catch, so an exception from any read propagates out through
	 * CREATOR.createFromParcel.
	 */
	public Texts(Parcel in) {
		align = in.readParcelable(Align.class.getClassLoader());
		txt = in.readString();
		underline = (Boolean) in.readSerializable();
		bold = (Boolean) in.readSerializable();
		enFontSize = in.readParcelable(FontSize.class.getClassLoader());
		chFontSize = in.readParcelable(FontSize.class.getClassLoader());
		yspace = (Integer) in.readSerializable();
		offset = (Integer) in.readSerializable();
	}
}
