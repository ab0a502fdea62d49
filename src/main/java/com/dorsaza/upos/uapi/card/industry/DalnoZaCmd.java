/*
 * Holds one industry-card command for the device service: callers set the mode, type, header,
 * timeout and command bytes, and the answer lands in data with its length in dataLength. The
 * static setters and getters reach the same fields as the instance accessors. The APDU-style names
 * are aliases: lc is cmdLength, dataIn is cmd, dataOut is data and dataOutLen is dataLength.
 */
package com.dorsaza.upos.uapi.card.industry;

import android.os.Parcel;
import android.os.Parcelable;

import card.handler.DalnoZaCmdCreator;

/**
 * One industry-card command as the device service takes it: card mode, type, header (cla, ins,
 * p1, p2), timeout, the command bytes (data in, lc long) and the answer bytes (data out,
 * dataOutLen long). The parcel order is the one DalnoZaCmdCreator reads; le and the status words
 * are not in it.
 */
public class DalnoZaCmd implements Parcelable {
	public static final Parcelable.Creator<DalnoZaCmd> CREATOR = new DalnoZaCmdCreator();
	public byte cardMode;
	public byte type;
	public int cmdLength;
	public int dataLength;
	public byte cla;
	public byte ins;
	public byte p1;
	public byte p2;
	public int timeout;
	/**
	 * Both buffers start at 256 bytes and are written whole to the parcel, whatever cmdLength and
	 * dataLength hold.
	 */
	public byte[] cmd = new byte[256];
	public byte[] data = new byte[256];
	/**
	 * le, swa and swb are never parcelled, so they keep only the values set on this side.
	 */
	public int le;
	public byte swa;
	public byte swb;

	public static void setCardMode(DalnoZaCmd c, byte cardMode) { c.cardMode = cardMode; }

	public static void setType(DalnoZaCmd c, byte type) { c.type = type; }

	public static void setCmdLength(DalnoZaCmd c, int cmdLength) { c.cmdLength = cmdLength; }

	public static void setDataLength(DalnoZaCmd c, int dataLength) { c.dataLength = dataLength; }

	public static void setCla(DalnoZaCmd c, byte cla) { c.cla = cla; }

	public static void setIns(DalnoZaCmd c, byte ins) { c.ins = ins; }

	public static void setP1(DalnoZaCmd c, byte p1) { c.p1 = p1; }

	public static void setP2(DalnoZaCmd c, byte p2) { c.p2 = p2; }

	public static void setTimeout(DalnoZaCmd c, int timeout) { c.timeout = timeout; }

	public static byte[] getCmd(DalnoZaCmd c) { return c.cmd; }

	public static byte[] getData(DalnoZaCmd c) { return c.data; }

	public byte getCla() { return cla; }

	public void setCla(byte cla) { this.cla = cla; }

	public byte getIns() { return ins; }

	public void setIns(byte ins) { this.ins = ins; }

	public byte getP1() { return p1; }

	public void setP1(byte p1) { this.p1 = p1; }

	public byte getP2() { return p2; }

	public void setP2(byte p2) { this.p2 = p2; }

	public int getLc() { return cmdLength; }

	public void setLc(int lc) { this.cmdLength = lc; }

	public int getLe() { return le; }

	public void setLe(int le) { this.le = le; }

	public byte[] getDataIn() { return cmd; }

	public void setDataIn(byte[] dataIn) { this.cmd = dataIn; }

	public byte[] getDataOut() { return data; }

	public void setDataOut(byte[] dataOut) { this.data = dataOut; }

	public int getDataOutLen() { return dataLength; }

	public void setDataOutLen(int dataOutLen) { this.dataLength = dataOutLen; }

	public byte getSwa() { return swa; }

	public void setSwa(byte swa) { this.swa = swa; }

	public byte getSwb() { return swb; }

	public void setSwb(byte swb) { this.swb = swb; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match readFromParcel below and the order the creator reads in.
		dest.writeByte(cardMode);
		dest.writeByte(type);
		dest.writeInt(cmdLength);
		dest.writeInt(dataLength);
		dest.writeByte(cla);
		dest.writeByte(ins);
		dest.writeByte(p1);
		dest.writeByte(p2);
		dest.writeInt(timeout);
		dest.writeByteArray(cmd);
		dest.writeByteArray(data);
	}

	/**
	 * The answer comes back in the same order; the arrays are filled in place.
	 */
	public void readFromParcel(Parcel source) {
		cardMode = source.readByte();
		type = source.readByte();
		cmdLength = source.readInt();
		dataLength = source.readInt();
		cla = source.readByte();
		ins = source.readByte();
		p1 = source.readByte();
		p2 = source.readByte();
		timeout = source.readInt();
		// readByteArray fills cmd and data in place and needs the incoming length to equal theirs,
		// or Parcel throws. An array replaced through setDataIn or setDataOut must therefore keep
		// its length in step with the other side.
		source.readByteArray(cmd);
		source.readByteArray(data);
	}
}
