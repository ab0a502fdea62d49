/*
 * Describes how one ISO 8583 field is laid out: its bit number, type, length, padding direction
 * and character, and the encodings used when sending and when receiving. Iso8583Message maps each
 * bit number to a field built from one of these, and the KEY_ constants give each property a
 * string name.
 */
package app.iso8583;

import com.dorsaza.upos.sdk.packet.iso8583.attr.EncodeFormat;
import com.dorsaza.upos.sdk.packet.iso8583.attr.FieldType;
import com.dorsaza.upos.sdk.packet.iso8583.attr.PadDirection;

public class Iso8583FieldAttr
{
	public int bitNo;
	public FieldType type;
	public int length;
	public PadDirection padDirect;
	public String padChar;
	public EncodeFormat sendFmt;
	public EncodeFormat recvFmt;

	public int getBitNo() {
		return bitNo;
	}

	public FieldType getType() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public PadDirection getPadDirect() {
		return padDirect;
	}

	public String getPadChar() {
		return padChar;
	}

	public EncodeFormat getSendFmt() {
		return sendFmt;
	}

	public EncodeFormat getRecvFmt() {
		return recvFmt;
	}

	

	/**
	 * Calls name() on all four enum fields, so type, padDirect, sendFmt and recvFmt must each be
	 * set or this throws NullPointerException; padChar may be null and prints as "null".
	 */
	@Override
	public String toString() {
		return "Iso8583FieldAttr [iBitNo=" + bitNo + ", strType=" + type.name() 
				+ ", iLength=" + length + ", strPadDir=" + padDirect.name()
				+ ", strPadChar=" + padChar + ", strSendFmt=" + sendFmt.name()
				+ ", strRecvFmt=" + recvFmt.name() + "]";
	}

	
	public void setBitNo(int bitNo) {
		this.bitNo = bitNo;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setType(FieldType type) {
		this.type = type;
	}

	public void setRecvFmt(EncodeFormat recvFmt) {
		this.recvFmt = recvFmt;
	}
	
	public void setPadDirect(PadDirection padDirect) {
		this.padDirect = padDirect;
	}

	public void setPadChar(String padChar) {
		this.padChar = padChar;
	}

	public void setSendFmt(EncodeFormat sendFmt) {
		this.sendFmt = sendFmt;
	}

	/**
	 * The text of each key matches one property above, for example KEY_PADDING_CHAR for padChar.
	 */
	public static final String KEY_BIT_NO = "BitNo";
	public static final String KEY_TYPE = "Type";
	public static final String KEY_LENGTH = "Length";
	public static final String KEY_PADDING_DIRECT = "Padding-Direct";
	public static final String KEY_PADDING_CHAR = "Padding-Char";
	public static final String KEY_SEND_FMT = "sendFmt";
	public static final String KEY_RECV_FMT = "recvFmt";
}
