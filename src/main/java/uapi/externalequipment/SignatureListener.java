/*
 * Binder callback that delivers an int result and a byte array.
 */
package uapi.externalequipment;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignatureListener extends IInterface
{
    @SuppressWarnings("javadoc")
    void onResult(int result, byte[] data) throws RemoteException;
}
