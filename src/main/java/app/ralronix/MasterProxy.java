/*
 * Client side of the update binder call. It writes the listener into a parcel, transacts on the
 * remote binder and reads back an int.
 */
package app.ralronix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class MasterProxy implements MasterInterface {
    public IBinder binder;

    public MasterProxy(IBinder remote) {
        binder = remote;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public int update(UpdateStateListener listener) throws RemoteException {
        int ret = -1;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token, the binder, then the reply exception and the int must stay in this order
            // to match MasterStub.onTransact.
            data.writeInterfaceToken(getInterfaceDescriptor());
            // A null listener is sent as a null binder, which the stub side turns back into null.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            binder.transact(MasterStub.TRANSACTION_UPDATE, data, reply, 0);
            reply.readException();
            ret = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return ret;
    }

    public String getInterfaceDescriptor() {
        return MasterStub.DESCRIPTOR;
    }

}
