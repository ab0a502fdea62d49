/*
 * Binder interface with one update call that takes a state-listener callback.
 */
package app.ralronix;

import android.os.IInterface;
import android.os.RemoteException;

public interface MasterInterface extends IInterface {

	public int update(UpdateStateListener callBack) throws RemoteException;

}
