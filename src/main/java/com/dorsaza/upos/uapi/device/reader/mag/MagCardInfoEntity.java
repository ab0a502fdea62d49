/*
 * Carries a swiped card's three tracks, a check result per track and the card number to or from
 * the device service through a Parcel. The static setters fill a given instance field by field.
 * writeToParcel writes the fields in the order MagCardInfoCreator reads them, so a new field needs
 * a change on both sides.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Parcel;
import android.os.Parcelable;

import magcard.MagCardInfoCreator;

/**
 * Track data of a swiped magnetic card as the device service sends it: the three tracks, the LRC
 * check result of each, then the card number. The parcel order is the one MagCardInfoCreator reads.
 */
public class MagCardInfoEntity implements Parcelable {
	public static final Parcelable.Creator CREATOR = new MagCardInfoCreator();
	public String tk1;
	public String tk2;
	public String tk3;
	public int tk1ValidResult;
	public int tk2ValidResult;
	public int tk3ValidResult;
	public String cardNo;

	public static void setTk1(MagCardInfoEntity entity, String tk1) { entity.tk1 = tk1; }

	public static void setTk2(MagCardInfoEntity entity, String tk2) { entity.tk2 = tk2; }

	public static void setTk3(MagCardInfoEntity entity, String tk3) { entity.tk3 = tk3; }

	public static void setTk1ValidResult(MagCardInfoEntity entity, int result) { entity.tk1ValidResult = result; }

	public static void setTk2ValidResult(MagCardInfoEntity entity, int result) { entity.tk2ValidResult = result; }

	public static void setTk3ValidResult(MagCardInfoEntity entity, int result) { entity.tk3ValidResult = result; }

	public static void setCardNo(MagCardInfoEntity entity, String cardNo) { entity.cardNo = cardNo; }

	public String getTk1() { return tk1; }

	public String getTk2() { return tk2; }

	public String getTk3() { return tk3; }

	public int getTk1ValidResult() { return tk1ValidResult; }

	public int getTk2ValidResult() { return tk2ValidResult; }

	public int getTk3ValidResult() { return tk3ValidResult; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// writeString accepts null, so an absent track can still be written.
		parcel.writeString(tk1);
		parcel.writeString(tk2);
		parcel.writeString(tk3);
		// The three check results follow the three tracks as ints, ahead of the card number.
		parcel.writeInt(tk1ValidResult);
		parcel.writeInt(tk2ValidResult);
		parcel.writeInt(tk3ValidResult);
		parcel.writeString(cardNo);
	}
}
