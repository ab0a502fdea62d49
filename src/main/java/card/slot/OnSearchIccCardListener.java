/*
 * Callback interface that a card search reports to over binder: a return code plus a Bundle.
 */
package card.slot;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the result of IccCardReader.searchCard.
 */
public interface OnSearchIccCardListener extends IInterface {
	void onSearchResult(int retCode, Bundle data) throws RemoteException;
}
