/*
 * Server-side base for PayHelper. A subclass supplies doTrans, and onTransact reads three strings,
 * calls it, and writes back an exception-free header followed by the result. asInterface returns
 * the local object when queried in the same process, and a PayHelperProxy otherwise.
 */
package evnevik;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PayHelperStub extends Binder implements PayHelper{
    public static final String DESCRIPTOR = "com.dorsaza.evnevik.service.aidl.PayHelper";
    public static final int TRANSACTION_doTrans = 1;

    public PayHelperStub()
    {
        attachInterface(this, DESCRIPTOR);
    }

    public static PayHelper asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        // A missing local object, or one of another type, means the call must cross processes
        // through a proxy.
        if ((localInterface == null) || (!(localInterface instanceof PayHelper)))
            return new PayHelperProxy(binder);

        return (PayHelper) localInterface;
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        switch (code){
        default:
            return super.onTransact(code, data, reply, flags);
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case TRANSACTION_doTrans:
        }
        // TRANSACTION_doTrans falls out of the switch to here, and the token check precedes every
        // argument read.
        data.enforceInterface(DESCRIPTOR);
        String appId = data.readString();
        String transType = data.readString();
        String transData = data.readString();
        String result = doTrans(appId, transType, transData);
        reply.writeNoException();
        // A null result is written as a null string, which the proxy's readString returns as null.
        reply.writeString(result);
        return true;
    }

}
