/*
 * Sending side of OnPrintListener: packs the result code into a Parcel and passes it through the
 * wrapped binder to OnPrintListenerStub, which unpacks it.
 */
package app.printer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class OnPrintListenerProxy implements OnPrintListener {
    public IBinder remote;
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.OnPrintListener";

    public OnPrintListenerProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onPrintResult(int retCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(retCode);
            // Flags 0 makes this a blocking call, and readException then rethrows any exception
            // the receiving side wrote.
            remote.transact(OnPrintListenerStub.TRANSACTION_onPrintResult, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even when transact throws.
            reply.recycle();
            data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }
}
