/*
 * Binder interface for a card reader: power the card on or off, exchange one command for an int
 * result, and query the card type.
 */
package card.handler;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.card.industry.DalnoZaCmd;

public interface DalnoZaHandler extends IInterface{
	public boolean setPowerOn(byte[] result) throws RemoteException;
	public void setPowerOff() throws RemoteException;
	public int exchangeDalnoZaCmd(DalnoZaCmd cmd) throws RemoteException;
	public String getCardType() throws RemoteException;
}
