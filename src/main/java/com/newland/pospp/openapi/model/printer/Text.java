/*
 * Describes one piece of text to print together with its own styling: alignment, underline, bold,
 * western and Chinese font sizes, vertical spacing and offset. It moves through an Android Parcel.
 * Every setter returns this so styling can be chained. No field has an initializer, so any style
 * left unset is null after construction and stays null after parceling.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Text implements Parcelable {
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

	public Text() {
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

	public Text setAlign(Align align) {
		this.align = align;
		return this;
	}

	public Text setTxt(String txt) {
		this.txt = txt;
		return this;
	}

	public Text setUnderline(Boolean underline) {
		this.underline = underline;
		return this;
	}

	public Text setBold(Boolean bold) {
		this.bold = bold;
		return this;
	}

	public Text setEnFontSize(FontSize enFontSize) {
		this.enFontSize = enFontSize;
		return this;
	}

	public Text setChFontSize(FontSize chFontSize) {
		this.chFontSize = chFontSize;
		return this;
	}

	public Text setYspace(Integer yspace) {
		this.yspace = yspace;
		return this;
	}

	public Text setOffset(Integer offset) {
		this.offset = offset;
		return this;
	}

	public static final Creator<Text> CREATOR = new Creator<Text>() {
		@Override
		public Text createFromParcel(Parcel in) {
			return new Text(in);
		}

		@Override
		public Text[] newArray(int size) {
			return new Text[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order is align, txt, underline, bold, enFontSize, chFontSize, yspace, offset. The
		// Parcel constructor below must read in the same order, since the parcel holds only
		// values.
		dest.writeParcelable(align, flags);
		dest.writeString(txt);
		// Boolean and Integer fields use writeSerializable so null round-trips. readSerializable
		// then returns null, and the cast accepts it.
		dest.writeSerializable(underline);
		dest.writeSerializable(bold);
		dest.writeParcelable(enFontSize, flags);
		dest.writeParcelable(chFontSize, flags);
		dest.writeSerializable(yspace);
		dest.writeSerializable(offset);
	}

	/**
	 * None of these reads is wrapped in try/catch, so an exception from any read propagates out
	 * through CREATOR.createFromParcel.
	 */
	public Text(Parcel in) {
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
