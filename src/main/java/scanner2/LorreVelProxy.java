/*
 * Sends each scanner call over the wrapped binder as a blocking transaction. Each call writes the
 * interface token and then its arguments, transacts with the matching code, and calls
 * readException so that an error from the remote side is thrown here. Both parcels are recycled in
 * finally, even when the call throws.
 */
package scanner2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the remote scanner: each call goes over the wrapped binder in the layout
 * LorreVelStub reads.
 */
public class LorreVelProxy implements LorreVel {
    public IBinder remote;

    public LorreVelProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    public void initScanner(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LorreVelStub.DESCRIPTOR);
            // The leading 1 or 0 tells the reading side whether a bundle follows, so a null bundle
            // crosses as a single 0.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 make this a two-way call that waits for the reply.
            remote.transact(LorreVelStub.INIT_SCANNER_TRANSACTION, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public int startScan(int timeout, ScannedListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LorreVelStub.DESCRIPTOR);
            data.writeInt(timeout);
            // The listener crosses as its binder so the remote side can call back into it; a null
            // listener is sent as a null binder.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(LorreVelStub.START_SCAN_TRANSACTION, data, reply, 0);
            reply.readException();
            // The int result is read only after readException, because the exception status comes
            // first in the reply.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void stopScan() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LorreVelStub.DESCRIPTOR);
            remote.transact(LorreVelStub.STOP_SCAN_TRANSACTION, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
