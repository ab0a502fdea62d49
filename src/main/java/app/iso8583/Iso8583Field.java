/*
 * Pairs one field's layout attributes with its raw byte value; Iso8583Message keeps one per bit
 * number and either replaces it or changes its data.
 */
package app.iso8583;

public class Iso8583Field {
	public Iso8583FieldAttr attr;
	public byte[] data;
	public Iso8583FieldAttr getAttr() {
		return attr;
	}

	public byte[] getData() {
		return data;
	}

	public void setAttr(Iso8583FieldAttr attr) {
		this.attr = attr;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public Iso8583Field( Iso8583FieldAttr attr, byte[] data )
	{
		this.attr = attr;
		this.data = data;
	}
	public Iso8583Field( Iso8583FieldAttr attr )
	{
		this.data = null;
		this.attr = attr;
	}
	public Iso8583Field( byte[] data )
	{
		this.attr = null;
		this.data = data;
	}
	/**
	 * Encodes with the platform default charset, and a null string throws NullPointerException
	 * here, whereas Iso8583Message.setBitData checks for null before building a field.
	 */
	public Iso8583Field( Iso8583FieldAttr attr, String data )
	{
		this.attr = attr;
		this.data = data.getBytes();
	}
}
