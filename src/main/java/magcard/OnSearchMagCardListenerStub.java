/*
 * Receiving base for the search callback. onTransact unpacks the type and the optional entity in
 * the proxy's order and calls the abstract onSearchResult. asInterface gives callers either the
 * local object or an OnSearchMagCardListenerProxy. MagCardReaderStub passes each listener binder
 * it receives through asInterface, so the listener calls it makes may cross processes.
 */
package magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

public abstract class OnSearchMagCardListenerStub extends Binder implements OnSearchMagCardListener {
  public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener";
  public static final int TRANSACTION_onSearchResult = 1;

  public OnSearchMagCardListenerStub() {
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Returns null for a null binder, which is how a missing listener reaches searchCard.
   */
  public static OnSearchMagCardListener asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
    if (iin == null || !(iin instanceof OnSearchMagCardListener)) {
      return new OnSearchMagCardListenerProxy(iBinder);
    }
    return (OnSearchMagCardListener) iin;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case TRANSACTION_onSearchResult:
        MagCardInfoEntity magCardInfoEntity;
        data.enforceInterface(DESCRIPTOR);
        int type = data.readInt();
        if (data.readInt() != 0) {
          // The entity is read through MagCardInfoEntity.CREATOR only after a nonzero flag; a zero
          // flag yields null.
          magCardInfoEntity = (MagCardInfoEntity) MagCardInfoEntity.CREATOR.createFromParcel(data);
        } else {
          magCardInfoEntity = null;
        }
        onSearchResult(type, magCardInfoEntity);
        reply.writeNoException();
        return true;
      // Answers the descriptor query without checking an interface token.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
    }
  }

  public IBinder asBinder() {
    return this;
  }
}
