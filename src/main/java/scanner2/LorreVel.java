/*
 * Binder interface for a scanner: set it up from a Bundle, start a scan that reports to a
 * ScannedListener, and stop it.
 */
package scanner2;

import android.os.Bundle;
import android.os.RemoteException;

public interface LorreVel extends android.os.IInterface {

    void initScanner(Bundle bundle) throws RemoteException;

    int startScan(int timeout, ScannedListener listener) throws RemoteException;

    void stopScan() throws RemoteException;

}
