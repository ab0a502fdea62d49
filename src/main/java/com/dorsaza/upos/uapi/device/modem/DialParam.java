/*
 * Sends DialParam2's dial settings to the device service through a Parcel, in the order
 * DialParamCreator reads them; the static setters write the inherited fields of a given instance.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.Parcel;
import android.os.Parcelable;

import modem.DialParam2;
import modem.ipc.DialParamCreator;

/**
 * The dial parameters of DialParam2 as they cross to the device service; the parcel order is the
 * one DialParamCreator reads.
 */
public class DialParam extends DialParam2 implements Parcelable {
	public static final Parcelable.Creator<DialParam> CREATOR = new DialParamCreator();

	public static void setPhoneNumber1(DialParam p, String phoneNumber1) { p.phoneNumber1 = phoneNumber1; }

	public static void setPhoneNumber2(DialParam p, String phoneNumber2) { p.phoneNumber2 = phoneNumber2; }

	public static void setPhoneNumber3(DialParam p, String phoneNumber3) { p.phoneNumber3 = phoneNumber3; }

	public static void setNeedOutLine(DialParam p, boolean needOutLine) { p.needOutLine = needOutLine; }

	public static void setOutLineNumber(DialParam p, String outLineNumber) { p.outLineNumber = outLineNumber; }

	public static void setOutDelayTime(DialParam p, int outDelayTime) { p.outDelayTime = outDelayTime; }

	public static void setConnTimeOut(DialParam p, int connTimeOut) { p.connTimeOut = connTimeOut; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The three phone numbers go first, then the outside-line flag, number and delay, then the
		// connect timeout; writeString accepts null strings.
		dest.writeString(phoneNumber1);
		dest.writeString(phoneNumber2);
		dest.writeString(phoneNumber3);
		// The flag goes as an int, 1 for true and 0 for false, so the reader must turn it back
		// into a boolean.
		dest.writeInt(needOutLine ? 1 : 0);
		dest.writeString(outLineNumber);
		dest.writeInt(outDelayTime);
		dest.writeInt(connTimeOut);
	}
}
