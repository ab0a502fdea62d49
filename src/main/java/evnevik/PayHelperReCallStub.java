package evnevik;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of PayHelperReCall; subclasses implement the transaction and listener
 * bookkeeping.
 */
public abstract class PayHelperReCallStub extends Binder implements PayHelperReCall
{
    public static final String DESCRIPTOR = "com.dorsaza.evnevik.service.aidl.PayHelperReCall";
    public static final int TRANSACTION_doTrans = 1;
    /**
     * Codes 1 to 3 must stay in step with the constants the proxy passes to transact.
     */
    public static final int TRANSACTION_registerListener = 2;
    public static final int TRANSACTION_unregisterListener = 3;

    public PayHelperReCallStub()
    {
        attachInterface(this, "com.dorsaza.evnevik.service.aidl.PayHelperReCall");
    }

    /**
     * Null yields null; a local implementation is returned directly, anything else wrapped in a
     * proxy.
     */
    public static PayHelperReCall asInterface(IBinder binder)
    {
        if (binder == null)
            return null;

        IInterface localInterface = binder.queryLocalInterface("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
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
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        // IBinder.INTERFACE_TRANSACTION
        case 1598968902:
            reply.writeString("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
            return true;
        case 1:
        // Every case checks the interface token before reading arguments.
        data.enforceInterface("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
        String appId = data.readString();
        String transType = data.readString();
        String transData = data.readString();
        String result = doTrans(appId, transType, transData);
        // Exception marker written before the result, as the proxy reads them in that order.
        reply.writeNoException();
        reply.writeString(result);

        return true;
        case 2:
            data.enforceInterface("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
            // The incoming binder is turned back into a listener; a null binder gives a null
            // listener.
            TransProcessListener registeredListener = TransProcessListenerStub.asInterface(data.readStrongBinder());
            registerListener(registeredListener);
            reply.writeNoException();
        return true;
        case 3:
            data.enforceInterface("com.dorsaza.evnevik.service.aidl.PayHelperReCall");
            // For a remote caller this is a new proxy each time, so the implementation must
            // compare binders, not listener objects.
            TransProcessListener unregisteredListener = TransProcessListenerStub.asInterface(data.readStrongBinder());
            unregisterListener(unregisteredListener);
            reply.writeNoException();
        }
        // Reached only after case 3; the other cases return inside the switch.
        return true;

    }

}
