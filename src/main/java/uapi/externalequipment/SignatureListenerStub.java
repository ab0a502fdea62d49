/*
 * Receiving end of SignatureListener. onTransact unpacks an onResult call and hands it to the
 * subclass; asInterface returns either the local listener or a SignatureListenerProxy for a remote
 * binder.
 */
package uapi.externalequipment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SignatureListenerStub extends Binder implements
        SignatureListener
{
    public static final int TRANSACTION_onResult = 1;
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.externalEquipment.OnSignatureListener";

    public SignatureListenerStub() {
        // Registering under DESCRIPTOR lets asInterface find this object in-process without
        // parceling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case TRANSACTION_onResult:
                // A caller whose token differs from DESCRIPTOR gets a SecurityException before
                // anything is read.
                data.enforceInterface(DESCRIPTOR);
                int result = data.readInt();
                // createByteArray returns null when the proxy sent a null array.
                byte[] data2 = data.createByteArray();
                onResult(result, data2);
                // Written after onResult returns, so the proxy's transact waits until the callback
                // has finished.
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                break;
        }
        return super.onTransact(code, data, reply, flags);
    }

    public static SignatureListener asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface in = binder.queryLocalInterface(DESCRIPTOR);
        if (in != null && in instanceof SignatureListener) {
            return (SignatureListener) in;
        }
        return new SignatureListenerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
