/*
 * Bundles message-wide settings with a map from bit number to Iso8583FieldAttr; Iso8583Message
 * builds its fields from that map through Iso8583Packer.
 */
package app.iso8583;

import java.util.HashMap;
import java.util.Map;

import printer4.BaseCallback2;

public class Iso8583MsgAttr implements BaseCallback2
{
	public Iso8583BaseCfg baseCfg;
	public Map iso8583FieldAttrs;
	public Iso8583BaseCfg getBaseCfg() { 
		return baseCfg;
	}
	public void setBaseCfg(Iso8583BaseCfg msgBaseAttr) {
		this.baseCfg = msgBaseAttr;
	}
	public Map getIso8583FieldAttrs() {
		return iso8583FieldAttrs;
	}
	public void setIso8583FieldAttrs(Map iso8583FieldAttrs) {
		this.iso8583FieldAttrs = iso8583FieldAttrs;
	}
	public Iso8583MsgAttr() 
	{
		baseCfg = new Iso8583BaseCfg();
		// Starts empty, so a message built from it has no fields until attributes are added.
		iso8583FieldAttrs = new HashMap();
	
	}
}
