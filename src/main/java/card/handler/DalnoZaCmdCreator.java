/*
 * Rebuilds a DalnoZaCmd from a Parcel for the binder stub, reading header fields in a fixed order
 * and filling the command's existing byte arrays.
 */
package card.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.card.industry.DalnoZaCmd;

public class DalnoZaCmdCreator implements Parcelable.Creator<DalnoZaCmd> {

	@Override
	public DalnoZaCmd createFromParcel(Parcel source) {
		return parseCmd(source);
	}

	public DalnoZaCmd parseCmd(Parcel source)
	{
		DalnoZaCmd cmd = new DalnoZaCmd();
		// The read order of two bytes, two ints, four bytes, an int, then two arrays must match
		// the order the command is written in, or every later field shifts.
		DalnoZaCmd.setCardMode(cmd, source.readByte());
		DalnoZaCmd.setType(cmd, source.readByte());
		DalnoZaCmd.setCmdLength(cmd, source.readInt());
		DalnoZaCmd.setDataLength(cmd, source.readInt());
		DalnoZaCmd.setCla(cmd, source.readByte());
		DalnoZaCmd.setIns(cmd, source.readByte());
		DalnoZaCmd.setP1(cmd, source.readByte());
		DalnoZaCmd.setP2(cmd, source.readByte());
		DalnoZaCmd.setTimeout(cmd, source.readInt());
		// readByteArray fills the array the command already holds and throws if its length differs
		// from the parceled length.
		source.readByteArray(DalnoZaCmd.getCmd(cmd));
		source.readByteArray(DalnoZaCmd.getData(cmd));
		
		return cmd;
	}
	@Override
	public DalnoZaCmd[] newArray(int size) {
		return newCmdArray(size);
	}

	public DalnoZaCmd[] newCmdArray(int size)
	{
		return new DalnoZaCmd[size];
	}
	
}
