/*
 * Holds one line of text to print along with its font size and an int bold flag, and carries it
 * across an Android Parcel. The static assign helpers and the instance setters write the same
 * public fields.
 */
package com.dorsaza.upos.uapi.device.printer;

import printer.MulPrintStrEntityCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class MulPrintStrEntity implements Parcelable {
	public static final Parcelable.Creator CREATOR;
	public int fontsize;
	public String text;
	public int isBold;
	
	static {
		CREATOR = new MulPrintStrEntityCreator();
	}
	
	public static void assignText(MulPrintStrEntity entity, String text) {
		entity.text = text;
	}
	
	public static void assignIsBold(MulPrintStrEntity entity, int isBold) {
		entity.isBold = isBold;
	}
	
	public static void assignFontsize(MulPrintStrEntity entity, int fontsize) {
		entity.fontsize = fontsize;
	}
	
	@Override
	public int describeContents() { return 0; }
	
	public int getFontsize() { return this.fontsize; }
	
	public int getIsBold() { return this.isBold; }
	
	public String getText() { return this.text; }
	
	/**
	 * Reads the fields in the same order that writeToParcel writes them: text, then fontsize, then
	 * isBold. If either method's order changes without the other, the values land in the wrong
	 * fields.
	 */
	public void readFromParcel(Parcel parcel) {
		this.text = parcel.readString();
		this.fontsize = parcel.readInt();
		this.isBold = parcel.readInt();
		return;
	}
	
	public void setFontsize(int fontsize) { this.fontsize = fontsize; }
	
	public void setIsBold(int isBold) { this.isBold = isBold; }
	
	public void setText(String text) { this.text = text; }
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.text);
		parcel.writeInt(this.fontsize);
		parcel.writeInt(this.isBold);
	}
}
