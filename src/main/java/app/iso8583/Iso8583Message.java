/*
 * Holds the fields of one ISO 8583 message as a map from bit number to Iso8583Field, plus optional
 * header bytes. Every constructor builds that map from a bit-number-to-Iso8583FieldAttr map,
 * passed in directly or read through Iso8583Packer from a named config, so each configured bit
 * starts with attributes and no data. The setBitData overloads then either put a new field or
 * change the data of an existing one, and bit 0 holds the message code.
 */
package app.iso8583;

import android.content.Context;

import com.dorsaza.upos.sdk.core.base.exception.CoreException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.packet.iso8583.Iso8583Packer;
import printer4.BaseCallback2;

public class Iso8583Message implements BaseCallback2
{
	public byte[] packHead;
	/**
	 * Raw map with Integer bit numbers as keys and Iso8583Field values; initIsoFields replaces it
	 * entirely.
	 */
	public HashMap isoFields;
	
	public Iso8583Message(Map iso8583FieldAttrs ) throws CoreException 
	{
		initIsoFields( iso8583FieldAttrs );
	}
	public void setPackHead( byte[] packHead )
	{
		this.packHead = packHead;
	}
	public void setBitData( Integer bitNo,  Iso8583FieldAttr attr, String data ) 
	{
		if( data == null )
		{
			isoFields.put( bitNo, new Iso8583Field( attr ) );
		}else
		{
			isoFields.put( bitNo, new Iso8583Field( attr, data.getBytes() ) );
		}
	}
	public void clrBitData( Integer bitNo )
	{
		 
		// The bit must already be a key, or get returns null and setData throws
		// NullPointerException; the field's attributes are kept.
		Iso8583Field field = (Iso8583Field)isoFields.get(bitNo);
		field.setData( null);
	}
	public void setBitData( Integer bitNo, Iso8583Field field )
	{
		isoFields.put( bitNo, field );
	}
	 public void setBitData( Integer bitNo,  Iso8583FieldAttr attr, byte[] data )
	    {
	        if( data == null ){
	            isoFields.put( bitNo, new Iso8583Field( attr ) );
	        }else{
	            isoFields.put( bitNo, new Iso8583Field( attr, data ) );
	        }
	    }
	 /**
	  * Unlike the overloads that take attributes, this one needs an existing entry for bitNo and
	  * changes only its data.
	  */
	 public void setBitData( Integer bitNo, byte[] data )
	 {
		 Iso8583Field field = (Iso8583Field)isoFields.get(bitNo);
		 field.setData( data );
	 }
	public void setBitData( Integer bitNo, String data )
	{
		// Null and empty strings both set the data to null, so a zero-length array is never stored
		// this way.
		if( data != null && data.length() > 0 ){
			Iso8583Field field = (Iso8583Field)isoFields.get(bitNo);
			field.setData( data.getBytes() );
		}else{
			Iso8583Field field = (Iso8583Field)isoFields.get(bitNo);
			field.setData( null);
		}
		
	}
	public byte[] getPackHead() {
		return packHead;
	}
	
	public Iso8583Message( Context context, String iso8583CfgFileName ) throws CoreException
	{
		Iso8583Packer iso8583Packer = Iso8583Packer.getInstance( context, iso8583CfgFileName );
		initIsoFields( iso8583Packer.getIso8583MsgAttr().getIso8583FieldAttrs() );
	}
	
	public final void initIsoFields( Map iso8583FieldAttrs )
	{
		isoFields = new HashMap();
		Iterator iterator = iso8583FieldAttrs.keySet().iterator();
		while( iterator.hasNext() )
		{
			Integer key = (Integer) iterator.next();
			isoFields.put( key, new Iso8583Field( (Iso8583FieldAttr)iso8583FieldAttrs.get( key ) ));
		}
		
	}

	public String getMsgCode()
	{
		// Needs bit 0 present with data set, since new String(null) throws; the bytes are decoded
		// with the platform default charset.
		return new String( ( (Iso8583Field) isoFields.get( 0 ) ).getData() );
	}
	
	public void setMsgCode( String msgCode )
	{
		( (Iso8583Field) isoFields.get( 0 ) ).setData( msgCode.getBytes() );
	}

	public HashMap getIsoFields() 
	{
		return isoFields;
	}

	public Iso8583Message( Map iso8583FieldAttrs, byte[] packHead ) throws CoreException
	{
		this.packHead = packHead;
		initIsoFields( iso8583FieldAttrs );
	}

	public Iso8583Message( byte[] packHead, Context context, String iso8583CfgFileName ) throws CoreException 
	{
		this.packHead = packHead;
		Iso8583Packer iso8583Packer = Iso8583Packer.getInstance( context, iso8583CfgFileName );
		initIsoFields( iso8583Packer.getIso8583MsgAttr().getIso8583FieldAttrs() );
	}
 
}
