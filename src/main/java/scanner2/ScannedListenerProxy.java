/*
 * Caller-side ScannedListener that turns onScanResult into a Binder transaction to the remote
 * listener.
 */
package scanner2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ScannedListenerProxy implements ScannedListener {

    public IBinder remote;

    public ScannedListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onScanResult(int type, byte[] data) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ScannedListenerStub.DESCRIPTOR);
            // Written in the order ScannedListenerStub reads them: token, then type, then the byte
            // array; a null array arrives as null.
            _data.writeInt(type);
            _data.writeByteArray(data);
            // Flags 0 make this a blocking two-way call.
            remote.transact(ScannedListenerStub.SCAN_RESULT_TRANSACTION, _data, _reply, 0);
            // Rethrows any exception that the remote side recorded in the reply.
            _reply.readException();
        } finally {
            // Runs even when transact throws, returning both parcels to the pool.
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return ScannedListenerStub.DESCRIPTOR;
    }
}
