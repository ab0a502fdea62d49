/*
 * Sends update notifications for one package over a binder to a client's UpdateCallback stub. Each
 * callback method writes the interface token and then its arguments in the order the stub reads
 * them, and ends in transact(), which makes one blocking call.
 */
package app.update;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Store side of UpdateCallback: it packs each call into a Parcel and sends it over the binder to
 * the app that asked.
 */
public class UpdateCallbackProxy implements UpdateCallback {
    public IBinder remote;

    public UpdateCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onCheckUpdateResult(String packageName, int retCode, String retMsg) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The token must be written first, since the receiving stub checks it before reading any
        // argument.
        data.writeInterfaceToken(UpdateCallbackStub.DESCRIPTOR);
        data.writeString(packageName);
        data.writeInt(retCode);
        data.writeString(retMsg);
        transact(UpdateCallbackStub.TRANSACTION_onCheckUpdateResult, data);
    }

    @Override
    public void onProgress(String packageName, int progress) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(UpdateCallbackStub.DESCRIPTOR);
        data.writeString(packageName);
        data.writeInt(progress);
        transact(UpdateCallbackStub.TRANSACTION_onProgress, data);
    }

    @Override
    public void onStateChanged(String packageName, int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(UpdateCallbackStub.DESCRIPTOR);
        data.writeString(packageName);
        data.writeInt(state);
        transact(UpdateCallbackStub.TRANSACTION_onStateChanged, data);
    }

    /**
     * Flag 0 makes the call wait until the client has handled it, and readException rethrows any
     * exception raised there. Both parcels are recycled here, including data obtained by the
     * caller, so callers must not reuse it.
     */
    private void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
