/*
 * Binder interface with one call that sends a Bundle and a SignatureListener to the remote side
 * and returns an int.
 */
package uapi.externalequipment;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExternalEquipment extends IInterface {

    @SuppressWarnings("javadoc")
    int showExScreenSignature(Bundle bundle, SignatureListener listener)
            throws RemoteException;
}
