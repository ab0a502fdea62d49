/*
 * Client-side PayHelper that marshals doTrans into a synchronous binder transaction and returns
 * the string the remote side sends back.
 */
package evnevik;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class PayHelperProxy implements PayHelper{
    public IBinder remote;

    public PayHelperProxy(IBinder binder)
    {
        this.remote = binder;
    }

    public IBinder asBinder(){
        return this.remote;
    }

    public String doTrans(String appId, String transType, String transData)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(PayHelperStub.DESCRIPTOR);
            // The three strings go out in the order PayHelperStub reads them. Swapping two writes
            // would silently swap the arguments on the other side.
            data.writeString(appId);
            data.writeString(transType);
            data.writeString(transData);
            this.remote.transact(PayHelperStub.TRANSACTION_doTrans, data, reply, 0);
            // A remote exception is rethrown here, before the result string is read.
            reply.readException();
            return reply.readString();}
        finally{
            // Runs after the return value has already been read, so recycling cannot lose the
            // result.
            reply.recycle();
            data.recycle();}

    }

    public String getInterfaceDescriptor(){
        return PayHelperStub.DESCRIPTOR;
    }

}
