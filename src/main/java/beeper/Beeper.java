/*
 * Binder interface for a single remote beep call that takes a duration in milliseconds.
 */
package beeper;

import android.os.IInterface;
import android.os.RemoteException;

public interface Beeper extends IInterface {

    void beep(int nBeepTimeMs) throws RemoteException;
}
