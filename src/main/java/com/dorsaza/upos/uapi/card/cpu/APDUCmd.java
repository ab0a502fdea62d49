/*
 * Carries one APDU exchange across a Parcel: the caller fills the header and dataIn, and the other
 * side fills dataOut, dataOutLen and the status words. writeToParcel and readFromParcel move every
 * field in one fixed order, and the getters and setters only wrap the public fields.
 */
package com.dorsaza.upos.uapi.card.cpu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One APDU exchange: the command header (cla, ins, p1, p2, lc, le) and data in, and the card's
 * answer (data out, its length and the status words swa, swb) written back by the handler.
 */
public class APDUCmd implements Parcelable {
	/**
	 * Unparcelling starts from an empty command and fills it with readFromParcel, so the reading
	 * order must stay in step with writeToParcel.
	 */
	public static final Parcelable.Creator<APDUCmd> CREATOR = new Parcelable.Creator<APDUCmd>() {
		public APDUCmd createFromParcel(Parcel source) {
			APDUCmd cmd = new APDUCmd();
			cmd.readFromParcel(source);
			return cmd;
		}

		public APDUCmd[] newArray(int size) {
			return new APDUCmd[size];
		}
	};
	public byte cla;
	public byte ins;
	public byte p1;
	public byte p2;
	public int lc;
	public int le;
	public byte[] dataIn;
	public byte[] dataOut;
	/**
	 * dataOutLen is its own field and is not derived from the length of dataOut.
	 */
	public int dataOutLen;
	public byte swa;
	public byte swb;

	public byte getCla() { return cla; }

	public void setCla(byte cla) { this.cla = cla; }

	public byte getIns() { return ins; }

	public void setIns(byte ins) { this.ins = ins; }

	public byte getP1() { return p1; }

	public void setP1(byte p1) { this.p1 = p1; }

	public byte getP2() { return p2; }

	public void setP2(byte p2) { this.p2 = p2; }

	public int getLc() { return lc; }

	public void setLc(int lc) { this.lc = lc; }

	public int getLe() { return le; }

	public void setLe(int le) { this.le = le; }

	public byte[] getDataIn() { return dataIn; }

	public void setDataIn(byte[] dataIn) { this.dataIn = dataIn; }

	public byte[] getDataOut() { return dataOut; }

	public void setDataOut(byte[] dataOut) { this.dataOut = dataOut; }

	public int getDataOutLen() { return dataOutLen; }

	public void setDataOutLen(int dataOutLen) { this.dataOutLen = dataOutLen; }

	public byte getSwa() { return swa; }

	public void setSwa(byte swa) { this.swa = swa; }

	public byte getSwb() { return swb; }

	public void setSwb(byte swb) { this.swb = swb; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(cla);
		dest.writeByte(ins);
		dest.writeByte(p1);
		dest.writeByte(p2);
		dest.writeInt(lc);
		dest.writeInt(le);
		// A null array is written as length -1 and comes back as null from createByteArray, so
		// unset data survives the trip.
		dest.writeByteArray(dataIn);
		dest.writeByteArray(dataOut);
		dest.writeInt(dataOutLen);
		dest.writeByte(swa);
		dest.writeByte(swb);
	}

	/**
	 * Reads in exactly the order writeToParcel writes, so a change to one needs the same change to
	 * the other.
	 */
	public void readFromParcel(Parcel source) {
		cla = source.readByte();
		ins = source.readByte();
		p1 = source.readByte();
		p2 = source.readByte();
		lc = source.readInt();
		le = source.readInt();
		dataIn = source.createByteArray();
		dataOut = source.createByteArray();
		dataOutLen = source.readInt();
		swa = source.readByte();
		swb = source.readByte();
	}
}
