package magcard;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the mag card binder interface. The transaction codes and write order must match
 * MagCardReaderStub.onTransact.
 */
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

  /**
   * Writes the token, listener binder, then timeout; the reply holds one int from the remote.
   */
  public int searchCard(OnSearchMagCardListener mLis, int timeout) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    Parcel obtain2 = Parcel.obtain();
    try {
      obtain.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      // A null listener travels as a null binder, and the stub turns it back into null.
      obtain.writeStrongBinder(mLis != null ? mLis.asBinder() : null);
      obtain.writeInt(timeout);
      this.mRemote.transact(1, obtain, obtain2, 0);
      // Rethrows an exception the remote wrote into the reply; it must come before reading the
      // result.
      obtain2.readException();
      int readInt = obtain2.readInt();
      return readInt;
    } finally {
      obtain2.recycle();
      obtain.recycle();
    }
  }

  /**
   * The bundle is sent after a presence flag: 1 then its contents, or just 0 for null.
   */
  public int searchCardEx(OnSearchMagCardListener mLis, int timeout, Bundle bundle) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    Parcel obtain2 = Parcel.obtain();
    try {
      obtain.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      obtain.writeStrongBinder(mLis != null ? mLis.asBinder() : null);
      obtain.writeInt(timeout);
      if (bundle != null) {
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
      } else {
        obtain.writeInt(0);
      }
      this.mRemote.transact(2, obtain, obtain2, 0);
      obtain2.readException();
      int readInt = obtain2.readInt();
      return readInt;
    } finally {
      obtain2.recycle();
      obtain.recycle();
    }
  }

  /**
   * Boolean goes over the wire as int 1 or 0.
   */
  public void setIsCheckLrc(boolean isCheck) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    Parcel obtain2 = Parcel.obtain();
    try {
      obtain.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      obtain.writeInt(isCheck ? 1 : 0);
      // Code 4 here while stopSearch uses 3; the codes match the stub, not the method order.
      this.mRemote.transact(4, obtain, obtain2, 0);
      obtain2.readException();
    } finally {
      obtain2.recycle();
      obtain.recycle();
    }
  }

  public void stopSearch() throws RemoteException {
    Parcel obtain = Parcel.obtain();
    Parcel obtain2 = Parcel.obtain();
    try {
      obtain.writeInterfaceToken(MagCardReaderStub.DESCRIPTOR);
      this.mRemote.transact(3, obtain, obtain2, 0);
      obtain2.readException();
    } finally {
      obtain2.recycle();
      obtain.recycle();
    }
  }
}
