/*
 * Declares a one-method binder interface that carries an integer uninstall result code.
 */
package app.deviceservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface UninstallAppListener extends IInterface
{
  public void onUninstallAppResult(int resultCode) throws RemoteException;
}
