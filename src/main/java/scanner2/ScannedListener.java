/*
 * Callback interface that receives each scan result as an int type and raw bytes.
 */
package scanner2;

import android.os.IInterface;
import android.os.RemoteException;

public interface ScannedListener extends IInterface {
    void onScanResult(int type, byte[] data) throws RemoteException;
}
