package evnevik;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of PayHelperReCall: a transaction call plus registration of progress listeners.
 */
public class PayHelperReCallProxy implements PayHelperReCall
{
    public IBinder remote;

    public PayHelperReCallProxy(IBinder binder)
    {
        this.remote = binder;
    }

    public IBinder asBinder()
    {
        return this.remote;
    }

    public String doTrans(String appId, String transType, String transData)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            // Token must equal PayHelperReCallStub.DESCRIPTOR.
            data.writeInterfaceToken("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
            // Argument order must mirror the stub's reads for code 1.
            data.writeString(appId);
            data.writeString(transType);
            data.writeString(transData);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            String result = reply.readString();
            return result;}
        finally{
            reply.recycle();
            data.recycle();}

    }

    /**
     * Passes the listener's binder so the service can call back into this process.
     */
    public void registerListener(TransProcessListener listener)
    throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
        data.writeInterfaceToken("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
        // A null listener is sent as a null binder instead of failing locally.
        IBinder listenerBinder = null;
        if (listener != null)
            listenerBinder = listener.asBinder();
        data.writeStrongBinder(listenerBinder);
        // Code 2 is TRANSACTION_registerListener.
        this.remote.transact(2, data, reply, 0);
        reply.readException();}
        finally{
        reply.recycle();
        data.recycle();}

    }

    /**
     * Must be given a listener with the same binder used at registration for the service to match
     * it.
     */
    public void unregisterListener(TransProcessListener listener)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
            IBinder listenerBinder = null;
            if (listener != null)
                listenerBinder = listener.asBinder();
            data.writeStrongBinder(listenerBinder);
            // Code 3 is TRANSACTION_unregisterListener.
            this.remote.transact(3, data, reply, 0);
            reply.readException();}
        finally{
            reply.recycle();
            data.recycle();}

    }

    public String getInterfaceDescriptor()
    {
        return "com.dorsaza.evnevik.service.aidl.PayHelperReCall";
    }
}
