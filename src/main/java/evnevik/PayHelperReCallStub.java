/*
 * Server-side base for PayHelperReCall. Subclasses implement the three methods, and onTransact
 * decodes each incoming code into a call. Codes 1 to 3 select doTrans, registerListener and
 * unregisterListener. INTERFACE_TRANSACTION returns the descriptor, and unknown codes go to
 * Binder. asInterface gives callers either the local object or a PayHelperReCallProxy.
 */
package evnevik;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PayHelperReCallStub extends Binder implements PayHelperReCall
{
    public static final String DESCRIPTOR = "com.dorsaza.evnevik.service.aidl.PayHelperReCall";
    /**
     * PayHelperReCallProxy uses these same codes, so renumbering one side alone would route calls
     * to the wrong method.
     */
    public static final int TRANSACTION_doTrans = 1;
    public static final int TRANSACTION_registerListener = 2;
    public static final int TRANSACTION_unregisterListener = 3;

    public PayHelperReCallStub()
    {
        attachInterface(this, DESCRIPTOR);
    }

    public static PayHelperReCall asInterface(IBinder binder)
    {
        if (binder == null)
            return null;

        // Within the same process this returns the stub itself, so calls skip parceling entirely.
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        if ((localInterface == null) || (!(localInterface instanceof PayHelperReCall))) {
            return new PayHelperReCallProxy(binder);
        }
        return (PayHelperReCall) localInterface;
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
        data.enforceInterface(DESCRIPTOR);
        String appId = data.readString();
        String transType = data.readString();
        String transData = data.readString();
        String result = doTrans(appId, transType, transData);
        // writeNoException must come before the result, so that the proxy's readException consumes
        // the header before readString.
        reply.writeNoException();
        reply.writeString(result);

        return true;
        case TRANSACTION_registerListener:
            data.enforceInterface(DESCRIPTOR);
            // The incoming binder is wrapped anew on every call. A listener from another process
            // becomes a new proxy, a same-process listener comes back as the object itself, and a
            // null binder becomes null.
            TransProcessListener registeredListener = TransProcessListenerStub.asInterface(data.readStrongBinder());
            registerListener(registeredListener);
            reply.writeNoException();
        return true;
        case TRANSACTION_unregisterListener:
            data.enforceInterface(DESCRIPTOR);
            TransProcessListener unregisteredListener = TransProcessListenerStub.asInterface(data.readStrongBinder());
            unregisterListener(unregisteredListener);
            reply.writeNoException();
        }
        // Reached only after TRANSACTION_unregisterListener; the other cases return inside the switch.
        return true;

    }

}
