/*
 * Extends the doTrans call with register and unregister calls for a TransProcessListener callback
 * binder.
 */
package evnevik;

import android.os.IInterface;
import android.os.RemoteException;

public interface PayHelperReCall extends IInterface
{
    public String doTrans(String appId, String transType, String transData)
            throws RemoteException;

    public void registerListener(TransProcessListener listener)
            throws RemoteException;

    public void unregisterListener(TransProcessListener listener)
            throws RemoteException;

}
