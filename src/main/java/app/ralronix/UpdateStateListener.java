/*
 * Binder interface for reporting one update state code to a listener.
 */
package app.ralronix;

import android.os.IInterface;
import android.os.RemoteException;

public interface UpdateStateListener extends IInterface {
    void onStateChange(int state) throws RemoteException;
}
