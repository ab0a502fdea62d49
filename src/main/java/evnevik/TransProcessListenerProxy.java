/*
 * Calls a TransProcessListener that lives in another process by sending OnTransProcess as
 * transaction 1 with its single string argument.
 */
package evnevik;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class TransProcessListenerProxy implements TransProcessListener{
    public IBinder remote;

    public TransProcessListenerProxy(IBinder binder)
    {
        this.remote = binder;
    }

    public IBinder asBinder(){return this.remote;}

    public void OnTransProcess(String process)throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            // This token must match TransProcessListenerStub's descriptor, or the receiving side's
            // enforceInterface throws.
            data.writeInterfaceToken(TransProcessListenerStub.DESCRIPTOR);
            data.writeString(process);
            // The call blocks until the listener returns.
            this.remote.transact(TransProcessListenerStub.TRANSACTION_OnTransProcess, data, reply, 0);
            // Any exception the listener reported is rethrown to the caller here.
            reply.readException();}
        finally{
            // Both parcels are released whether or not transact succeeds.
            reply.recycle();
            data.recycle();}

    };
    public String getInterfaceDescriptor(){return TransProcessListenerStub.DESCRIPTOR;}
}
