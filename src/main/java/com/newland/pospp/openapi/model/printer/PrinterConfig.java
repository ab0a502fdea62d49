/*
 * Carries the default print styling (alignment, underline, bold, western and Chinese font sizes,
 * vertical spacing, whether empty values print, and a font path) and passes it between processes
 * as an Android Parcelable. Most setters return the same instance so calls can be chained, but
 * setPrintEmptyValue and setFontPath return void. writeToParcel and the Parcel constructor must
 * handle fields in the same order. Nullable Boolean and Integer fields go through
 * writeSerializable so that null survives the trip.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterConfig implements Parcelable {
	/**
	 * Field initializers also run in the Parcel constructor, so each default here holds until a
	 * read replaces it.
	 */
	public Align align = Align.LEFT;

	/**
	 * Boxed Boolean, so null can be stored and parceled, and isUnderline may return null.
	 */
	public Boolean underline = false;

	public Boolean bold = false;

	public FontSize enFontSize = FontSize.NORMAL;

	public FontSize chFontSize = FontSize.NORMAL;

	public boolean printEmptyValue = true;
	
	public String fontPath = null;

	/**
	 * Has no initializer, so yspace stays null unless it is set or read from a parcel.
	 */
	public Integer yspace;

	public PrinterConfig() {
	}

	public Align getAlign() {
		return align;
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

	public PrinterConfig setAlign(Align align) {
		this.align = align;
		return this;
	}

	public PrinterConfig setUnderline(Boolean underline) {
		this.underline = underline;
		return this;
	}

	public PrinterConfig setBold(Boolean bold) {
		this.bold = bold;
		return this;
	}

	public PrinterConfig setEnFontSize(FontSize enFontSize) {
		this.enFontSize = enFontSize;
		return this;
	}

	public PrinterConfig setChFontSize(FontSize chFontSize) {
		this.chFontSize = chFontSize;
		return this;
	}

	public Integer getYspace() {
		return yspace;
	}

	public PrinterConfig setYspace(Integer yspace) {
		this.yspace = yspace;
		return this;
	}

	public boolean isPrintEmptyValue() {
		return printEmptyValue;
	}

	/**
	 * 配置是否打印空值，默认为true
	 * 
	 * @param printEmptyValue 是否打印空值
	 */
	public void setPrintEmptyValue(boolean printEmptyValue) {
		this.printEmptyValue = printEmptyValue;
	}

	public String getFontPath() {
		return fontPath;
	}

	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}

	@Override
	public String toString() {
		return "PrinterConfig{" + "align=" + align + ", underline=" + underline + ", bold=" + bold + ", enFontSize=" + enFontSize + ", chFontSize=" + chFontSize + ", yspace=" + yspace + ", printEmptyValue=" + printEmptyValue
				+ ", fontPath='" + fontPath + '\'' + '}';
	}

	public static final Creator<PrinterConfig> CREATOR = new Creator<PrinterConfig>() {
		@Override
		public PrinterConfig createFromParcel(Parcel in) {
			return new PrinterConfig(in);
		}

		@Override
		public PrinterConfig[] newArray(int size) {
			return new PrinterConfig[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format: align, underline, bold, enFontSize, chFontSize,
		// yspace, printEmptyValue, fontPath. The Parcel constructor reads in exactly this order
		// because a Parcel keeps no field names.
		dest.writeParcelable(align, flags);
		dest.writeSerializable(underline);
		dest.writeSerializable(bold);
		dest.writeParcelable(enFontSize, flags);
		dest.writeParcelable(chFontSize, flags);
		dest.writeSerializable(yspace);
		// Written as one byte, 1 for true and 0 for false. On reading, any nonzero byte becomes
		// true.
		dest.writeByte((byte) (printEmptyValue ? 1 : 0));
		dest.writeString(fontPath);
	}

	public PrinterConfig(Parcel in) {
		align = in.readParcelable(Align.class.getClassLoader());
		underline = (Boolean) in.readSerializable();
		bold = (Boolean) in.readSerializable();
		enFontSize = in.readParcelable(FontSize.class.getClassLoader());
		chFontSize = in.readParcelable(FontSize.class.getClassLoader());
		yspace = (Integer) in.readSerializable();
        // If this read throws, the stack trace is printed and printEmptyValue keeps its
        // initializer value true. The same happens for fontPath below, which then stays null.
        try {
            printEmptyValue = in.readByte() != 0x00;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			fontPath = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
