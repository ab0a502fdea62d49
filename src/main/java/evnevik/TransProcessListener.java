/*
 * Declares a callback interface whose one method, OnTransProcess, receives a single string.
 */
package evnevik;

import android.os.IInterface;
import android.os.RemoteException;

public interface TransProcessListener extends IInterface
{
    public void OnTransProcess(String process)throws RemoteException;
}
