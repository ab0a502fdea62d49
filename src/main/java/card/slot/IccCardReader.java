package card.slot;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of one IC card slot of the device service (contact, PSAM or contactless).
 */
public interface IccCardReader extends IInterface {
	/**
	 * Starts looking for a card of one of the given types; the result reaches the listener once,
	 * with the card's type under "CardType", or a non-zero code on timeout.
	 */
	void searchCard(OnSearchIccCardListener listener, int timeout, String[] cardTypes) throws RemoteException;

	void stopSearch() throws RemoteException;

	boolean setupReaderConfig(Bundle config) throws RemoteException;

	boolean isCardExists() throws RemoteException;
}
