package magcard;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

/**
 * Sends search results back to the client listener across the binder.
 */
public class OnSearchMagCardListenerProxy implements OnSearchMagCardListener {
  public IBinder mRemote;

  public OnSearchMagCardListenerProxy(IBinder remote) {
    this.mRemote = remote;
  }

  public IBinder asBinder() {
    return this.mRemote;
  }

  public String getInterfaceDescriptor() {
    // Must equal OnSearchMagCardListenerStub.DESCRIPTOR, or the stub's enforceInterface will
    // reject the call.
    return "com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener";
  }

  public void onSearchResult(int i, MagCardInfoEntity magCardInfoEntity) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    Parcel obtain2 = Parcel.obtain();
    try {
      obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener");
      obtain.writeInt(i);
      // A null entity is sent as flag 0 with no contents; the stub reads it back as null.
      if (magCardInfoEntity != null) {
        obtain.writeInt(1);
        magCardInfoEntity.writeToParcel(obtain, 0);
      } else {
        obtain.writeInt(0);
      }
      // Flag 0 makes the call synchronous, so it waits for the listener's reply.
      this.mRemote.transact(1, obtain, obtain2, 0);
      obtain2.readException();
    } finally {
      obtain2.recycle();
      obtain.recycle();
    }
  }
}
