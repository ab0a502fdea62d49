/*
 * Holds a pair of command and response byte buffers, their length counts and two status bytes, and
 * carries them across an Android Parcel. The constructor allocates both buffers. readFromParcel
 * then fills those existing arrays in place rather than replacing them.
 */
package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Parcel;
import android.os.Parcelable;

import reader.IdAPDUCmdCreator;

public class IdAPDUCmd implements Parcelable {
	public static final Parcelable.Creator CREATOR;
	public int dataInLen;
	public byte[] dataIn;
	public int dataOutLen;
	public byte[] dataOut;
	public byte swa;
	public byte swb;
	
	static {
		CREATOR = new IdAPDUCmdCreator();
	}
	
	/**
	 * Each buffer starts at 256 bytes, and this size governs readFromParcel on a freshly built
	 * object.
	 */
	public IdAPDUCmd() {
		this.dataIn = new byte[256];
		this.dataOut = new byte[256];
	}
	
	public static void assignSwa(IdAPDUCmd cmd, byte swa) {
		cmd.swa = swa;
	}
	
	public static void assignSwb(IdAPDUCmd cmd, byte swb) {
		cmd.swb = swb;
	}
	
	public static void assignDataInLen(IdAPDUCmd cmd, int dataInLen) {
		cmd.dataInLen = dataInLen;
	}
	
	public static void assignDataOutLen(IdAPDUCmd cmd, int dataOutLen) {
		cmd.dataOutLen = dataOutLen;
	}
	
	/**
	 * Returns the live array, not a copy, so writes through it change this object's buffer.
	 */
	public static byte[] dataInOf(IdAPDUCmd cmd) {
		return cmd.dataIn;
	}
	
	public static byte[] dataOutOf(IdAPDUCmd cmd) {
		return cmd.dataOut;
	}
	
	@Override
	public int describeContents() { return 0; }
	
	public byte[] getDataIn() { return this.dataIn; }
	
	public int getDataInLen() { return this.dataInLen; }
	
	public byte[] getDataOut() { return this.dataOut; }
	
	public int getDataOutLen() { return this.dataOutLen; }
	
	public byte getSwa() { return this.swa; }
	
	public byte getSwb() { return this.swb; }
	
	/**
	 * The scalars are read in the same order as writeToParcel writes them. Parcel.readByteArray
	 * throws if the incoming array's length differs from the target's length. So both buffers here
	 * must be the same size as the sender's, which is 256 unless setDataIn or setDataOut replaced
	 * them.
	 */
	public void readFromParcel(Parcel parcel) {
		this.swa = parcel.readByte();
		this.swb = parcel.readByte();
		this.dataInLen = parcel.readInt();
		this.dataOutLen = parcel.readInt();
		parcel.readByteArray(this.dataIn);
		parcel.readByteArray(this.dataOut);
		return;
	}
	
	public void setDataIn(byte[] dataIn) { this.dataIn = dataIn; }
	
	public void setDataInLen(int dataInLen) { this.dataInLen = dataInLen; }
	
	public void setDataOut(byte[] dataOut) { this.dataOut = dataOut; }
	
	public void setDataOutLen(int dataOutLen) { this.dataOutLen = dataOutLen; }
	
	public void setSwa(byte swa) { this.swa = swa; }
	
	public void setSwb(byte swb) { this.swb = swb; }
	
	/**
	 * The length ints are written separately and are never checked against the actual array sizes.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeByte(this.swa);
		parcel.writeByte(this.swb);
		parcel.writeInt(this.dataInLen);
		parcel.writeInt(this.dataOutLen);
		parcel.writeByteArray(this.dataIn);
		parcel.writeByteArray(this.dataOut);
	}
}
