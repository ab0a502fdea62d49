package evnevik;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of PayHelper; subclasses implement doTrans.
 */
public abstract class PayHelperStub extends Binder implements PayHelper{
    public static final String DESCRIPTOR = "com.dorsaza.evnevik.service.aidl.PayHelper";
    public static final int TRANSACTION_doTrans = 1;

    public PayHelperStub()
    {
        attachInterface(this, "com.dorsaza.evnevik.service.aidl.PayHelper");
    }

    /**
     * Null in, null out; in-process callers get the stub itself, remote ones a proxy.
     */
    public static PayHelper asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface("com.dorsaza.evnevik.service.aidl.PayHelper");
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
            // Codes other than 1 and the interface query go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        // IBinder.INTERFACE_TRANSACTION
        case 1598968902:
            reply.writeString("com.dorsaza.evnevik.service.aidl.PayHelper");
            return true;
        case 1:
        }
        // Fails with SecurityException on a mismatched interface token.
        data.enforceInterface("com.dorsaza.evnevik.service.aidl.PayHelper");
        // Read order appId, transType, transData must mirror the proxy's write order.
        String appId = data.readString();
        String transType = data.readString();
        String transData = data.readString();
        String result = doTrans(appId, transType, transData);
        // The no-exception marker precedes the result so the proxy's readException then readString
        // line up.
        reply.writeNoException();
        reply.writeString(result);
        return true;
    }

}
