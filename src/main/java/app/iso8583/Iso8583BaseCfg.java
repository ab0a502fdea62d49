/*
 * Holds two message-wide ISO 8583 settings, a header length and an encoding format; Iso8583MsgAttr
 * creates one with defaults and exposes it through getBaseCfg.
 */
package app.iso8583;

import com.dorsaza.upos.sdk.packet.iso8583.attr.EncodeFormat;

public class Iso8583BaseCfg 
{
	public int headLen ;
	public EncodeFormat encodeType ;
		
	public int getHeadLen() {
		return headLen;
	}
	public EncodeFormat getEncodeType() {
		return encodeType;
	}
	public void setHeadLen(int headLen) {
		this.headLen = headLen;
	}
	public void setEncodeType(EncodeFormat encodeType) {
		this.encodeType = encodeType;
	}
	/**
	 * Defaults are no header bytes and EncodeFormat.DEFAULT.
	 */
	public Iso8583BaseCfg()
	{
		headLen = 0  ;
		encodeType = EncodeFormat.DEFAULT;
	}
}
