/*
 * Client side of the open call: it writes the listener as a binder object so the remote side can
 * call back into this process, then waits for the reply.
 */
package cashbox2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class CashBoxProxy implements CashBox{

    private IBinder remote;

    public CashBoxProxy(IBinder binder){
        this.remote=binder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void openCashBox(final CashBoxListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply=Parcel.obtain();
        try{
            _data.writeInterfaceToken(getInterfaceDescriptor());
            // A null listener is written as a null binder, and CashBoxStub then passes null to
            // openCashBox.
            _data.writeStrongBinder(listener!=null ? listener.asBinder() :null );

            remote.transact(CashBoxStub.TRANSACTION_openCashBox,_data,_reply,0);

            _reply.readException();
        }finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return CashBoxStub.DESCRIPTOR;
    }
}
