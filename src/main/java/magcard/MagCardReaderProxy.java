/*
 * Client-side proxy that turns each MagCardReader call into a binder transaction on mRemote. It
 * writes the interface token and arguments into a pooled data parcel, then reads the result or a
 * remote exception from a reply parcel. Field order and transaction codes must match what
 * MagCardReaderStub reads back.
 */
package magcard;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class MagCardReaderProxy implements MagCardReader {
  public IBinder mRemote;

  public MagCardReaderProxy(IBinder remote) {
    this.mRemote = remote;
  }

  public IBinder asBinder() {
    return this.mRemote;
  }

  public String getInterfaceDescriptor() {
    return MagCardReaderStub.DESCRIPTOR;
  }

  public int searchCard(OnSearchMagCardListener listener, int timeout) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      // A null listener is sent as a null binder, and the stub then passes null to the
      // implementation.
      data.writeStrongBinder(listener != null ? listener.asBinder() : null);
      data.writeInt(timeout);
      this.mRemote.transact(MagCardReaderStub.TRANSACTION_searchCard, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply before the int result is read.
      reply.readException();
      return reply.readInt();
    } finally {
      // Both parcels go back to the pool in finally, so they are released even when transact or
      // readException throws.
      reply.recycle();
      data.recycle();
    }
  }

  public int searchCardEx(OnSearchMagCardListener listener, int timeout, Bundle bundle) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      data.writeStrongBinder(listener != null ? listener.asBinder() : null);
      data.writeInt(timeout);
      // A leading 1 or 0 flag tells the stub whether Bundle data follows. The stub parses a Bundle
      // only after a nonzero flag.
      if (bundle != null) {
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      this.mRemote.transact(MagCardReaderStub.TRANSACTION_searchCardEx, data, reply, 0);
      reply.readException();
      return reply.readInt();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void setIsCheckLrc(boolean isCheck) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      // The boolean travels as an int, and the stub treats any nonzero value as true.
      data.writeInt(isCheck ? 1 : 0);
      this.mRemote.transact(MagCardReaderStub.TRANSACTION_setIsCheckLrc, data, reply, 0);
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void stopSearch() throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      this.mRemote.transact(MagCardReaderStub.TRANSACTION_stopSearch, data, reply, 0);
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
