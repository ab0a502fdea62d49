/*
 * Binder interface for a mag card reader: start a search that reports to a listener, with or
 * without a Bundle of extras, toggle the Lrc check, or stop searching.
 */
package magcard;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MagCardReader extends IInterface{
  int searchCard(OnSearchMagCardListener onSearchMagCardListener, int timeOutMilli) throws RemoteException;

  int searchCardEx(OnSearchMagCardListener onSearchMagCardListener, int timeOutMilli, Bundle bundle) throws RemoteException;

  void setIsCheckLrc(boolean isCheck) throws RemoteException;

  void stopSearch() throws RemoteException;
}
