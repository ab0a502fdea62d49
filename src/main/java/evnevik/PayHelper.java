/*
 * Declares a binder interface with one call, doTrans, which takes three strings and returns a
 * string.
 */
package evnevik;

import android.os.IInterface;
import android.os.RemoteException;

public interface PayHelper extends IInterface
{
    public String doTrans(String appId, String transType, String transData)
            throws RemoteException;
}
