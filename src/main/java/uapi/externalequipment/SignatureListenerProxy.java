/*
 * Sends onResult across processes. It writes the token, the int and the byte array in the order
 * SignatureListenerStub.onTransact reads them, waits for the reply and rethrows any remote
 * exception.
 */
package uapi.externalequipment;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class SignatureListenerProxy implements SignatureListener {
    public IBinder remote;

    public SignatureListenerProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onResult(int result, byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(SignatureListenerStub.DESCRIPTOR);
            _data.writeInt(result);
            // A null array is written as length -1 and comes back as null from createByteArray.
            _data.writeByteArray(data);
            remote.transact(SignatureListenerStub.TRANSACTION_onResult, _data,
                    _reply, 0);
            _reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return SignatureListenerStub.DESCRIPTOR;
    }

}
