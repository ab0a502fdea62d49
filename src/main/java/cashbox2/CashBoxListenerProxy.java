/*
 * Calling side of the listener callback: a process holding a remote listener binder uses this
 * class to send the int result back to CashBoxListenerStub as a blocking transaction.
 */
package cashbox2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class CashBoxListenerProxy implements CashBoxListener {

    private IBinder remote;

    public CashBoxListenerProxy(IBinder remote){
        this.remote = remote;
    }


    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onOpenResult(int result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeInt(result);
            remote.transact(CashBoxListenerStub.TRANSACTION_onOpenResult,_data,_reply,0);
            // This rethrows an exception reported by the listener's process, and the finally block
            // recycles both parcels either way.
            _reply.readException();
        }finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return CashBoxListenerStub.DESCRIPTOR;
    }
}
