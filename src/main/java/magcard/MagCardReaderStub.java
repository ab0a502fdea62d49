/*
 * Server-side base for a card reader implementation, registered under DESCRIPTOR. onTransact
 * checks the interface token for each known transaction code and reads the arguments in the
 * proxy's write order. It then calls the abstract MagCardReader method and writes the result.
 * asInterface gives callers either this local object or a MagCardReaderProxy.
 */
package magcard;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MagCardReaderStub extends Binder implements MagCardReader {
  public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.mag.MagCardReader";
  /**
   * These codes are shared with MagCardReaderProxy, so changing one side alone routes calls to the
   * wrong method.
   */
  public static final int TRANSACTION_searchCard = 1;
  public static final int TRANSACTION_searchCardEx = 2;
  public static final int TRANSACTION_stopSearch = 3;
  public static final int TRANSACTION_setIsCheckLrc = 4;

  public MagCardReaderStub() {
    // Registering here lets queryLocalInterface find this object, so same-process callers of
    // asInterface get it directly without parceling.
    attachInterface(this, DESCRIPTOR);
  }

  public static MagCardReader asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    // A local implementation is returned as is. Anything else, such as a binder from another
    // process, is wrapped in a proxy.
    IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
    if (iin == null || !(iin instanceof MagCardReader)) {
      return new MagCardReaderProxy(iBinder);
    }
    return (MagCardReader) iin;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case TRANSACTION_searchCard:
        data.enforceInterface(DESCRIPTOR);
        // Java evaluates arguments left to right, so the binder is read before the timeout,
        // matching the proxy's write order.
        int searchCard = searchCard(OnSearchMagCardListenerStub.asInterface(data.readStrongBinder()), data.readInt());
        reply.writeNoException();
        reply.writeInt(searchCard);
        return true;
      case TRANSACTION_searchCardEx:
        Bundle bundle;
        data.enforceInterface(DESCRIPTOR);
        OnSearchMagCardListener listener = OnSearchMagCardListenerStub.asInterface(data.readStrongBinder());
        int timeout = data.readInt();
        // Example: a zero flag means the proxy sent no Bundle, so searchCardEx receives null.
        if (data.readInt() != 0) {
          bundle = Bundle.CREATOR.createFromParcel(data);
        } else {
          bundle = null;
        }
        int searchCardEx = searchCardEx(listener, timeout, bundle);
        reply.writeNoException();
        reply.writeInt(searchCardEx);
        return true;
      case TRANSACTION_stopSearch:
        data.enforceInterface(DESCRIPTOR);
        stopSearch();
        reply.writeNoException();
        return true;
      case TRANSACTION_setIsCheckLrc:
        data.enforceInterface(DESCRIPTOR);
        setIsCheckLrc(data.readInt() != 0);
        reply.writeNoException();
        return true;
      // Answers with the descriptor only, with no token check.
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
