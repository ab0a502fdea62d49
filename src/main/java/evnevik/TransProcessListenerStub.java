/*
 * Server-side base for TransProcessListener. The process receiving callbacks subclasses it, and
 * onTransact turns code 1 into an OnTransProcess call with the string read from the parcel.
 * PayHelperReCallStub uses asInterface to wrap the listener binders it receives.
 */
package evnevik;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TransProcessListenerStub extends Binder implements TransProcessListener
{
    public static final String DESCRIPTOR = "com.dorsaza.evnevik.service.aidl.IOnTransProcessListener";
    public static final int TRANSACTION_OnTransProcess = 1;

    public TransProcessListenerStub(){attachInterface(this, DESCRIPTOR);}

    /**
     * A null binder yields null, so a missing listener reaches registerListener or
     * unregisterListener as null.
     */
    public static TransProcessListener asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        if ((localInterface == null) || (!(localInterface instanceof TransProcessListener))) {
            return new TransProcessListenerProxy(binder);
        }
        return (TransProcessListener) localInterface;
    }

    public IBinder asBinder(){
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
            // TRANSACTION_OnTransProcess drops out of the switch into the handling below.
            case TRANSACTION_OnTransProcess:
        }
        // The token is checked before the string is read, so a mismatched token throws before
        // OnTransProcess runs.
        data.enforceInterface(DESCRIPTOR);
        OnTransProcess(data.readString());
        // This empty exception header is what the proxy's readException expects to find.
        reply.writeNoException();
        return true;
    }
}
