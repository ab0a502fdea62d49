/*
 * Client-side PayHelperReCall that marshals each method into a synchronous transaction on the held
 * binder. It uses the codes and descriptor from PayHelperReCallStub. doTrans sends three strings
 * and reads one back. registerListener and unregisterListener send the listener's binder so the
 * remote side can call it later. Each call obtains two parcels and recycles them in finally.
 */
package evnevik;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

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
            data.writeInterfaceToken(PayHelperReCallStub.DESCRIPTOR);
            // Argument order must mirror the stub's reads for TRANSACTION_doTrans.
            data.writeString(appId);
            data.writeString(transType);
            data.writeString(transData);
            // Flags 0 makes this a two-way call that waits for the reply before readException
            // runs.
            this.remote.transact(PayHelperReCallStub.TRANSACTION_doTrans, data, reply, 0);
            reply.readException();
            return reply.readString();}
        finally{
            reply.recycle();
            data.recycle();}

    }

    public void registerListener(TransProcessListener listener)
    throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
        data.writeInterfaceToken(PayHelperReCallStub.DESCRIPTOR);
        // A null listener is sent as a null binder instead of failing here. The stub's asInterface
        // then hands null to the implementation.
        IBinder listenerBinder = null;
        if (listener != null)
            listenerBinder = listener.asBinder();
        // Sending a strong binder lets the receiving process call back into the listener object
        // that lives in this process.
        data.writeStrongBinder(listenerBinder);
        this.remote.transact(PayHelperReCallStub.TRANSACTION_registerListener, data, reply, 0);
        reply.readException();}
        finally{
        reply.recycle();
        data.recycle();}

    }

    /**
     * On the service side, each call wraps the received binder in a fresh
     * TransProcessListenerProxy. An implementation matching this listener against one stored by
     * registerListener should therefore compare asBinder() results, not the wrapper objects.
     */
    public void unregisterListener(TransProcessListener listener)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(PayHelperReCallStub.DESCRIPTOR);
            IBinder listenerBinder = null;
            if (listener != null)
                listenerBinder = listener.asBinder();
            data.writeStrongBinder(listenerBinder);
            this.remote.transact(PayHelperReCallStub.TRANSACTION_unregisterListener, data, reply, 0);
            reply.readException();}
        finally{
            reply.recycle();
            data.recycle();}

    }

    public String getInterfaceDescriptor()
    {
        return PayHelperReCallStub.DESCRIPTOR;
    }
}
