/*
 * Binder callback through which a card search reports a result type and card data, which may be
 * null.
 */
package magcard;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

public interface OnSearchMagCardListener extends IInterface {
  void onSearchResult(int type, MagCardInfoEntity magCardInfoEntity) throws RemoteException;
}
