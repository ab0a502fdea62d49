/*
 * Sends a search result across the binder as one transaction. It writes the interface token, the
 * type int and a presence flag, then the entity through its own writeToParcel when it is present.
 */
package magcard;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

public class OnSearchMagCardListenerProxy implements OnSearchMagCardListener {
  public IBinder mRemote;

  public OnSearchMagCardListenerProxy(IBinder remote) {
    this.mRemote = remote;
  }

  public IBinder asBinder() {
    return this.mRemote;
  }

  public String getInterfaceDescriptor() {
    return OnSearchMagCardListenerStub.DESCRIPTOR;
  }

  public void onSearchResult(int type, MagCardInfoEntity magCardInfoEntity) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(OnSearchMagCardListenerStub.DESCRIPTOR);
      data.writeInt(type);
      // With a null entity only the 0 flag is written, and the stub delivers null to the listener.
      if (magCardInfoEntity != null) {
        data.writeInt(1);
        magCardInfoEntity.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      this.mRemote.transact(OnSearchMagCardListenerStub.TRANSACTION_onSearchResult, data, reply, 0);
      reply.readException();
    } finally {
      // The parcels are recycled in finally, even if transact or readException throws.
      reply.recycle();
      data.recycle();
    }
  }
}
