/*
 * Server side of the update call. A subclass implements update, and onTransact decodes incoming
 * parcels and routes them to it. asInterface gives callers the local object when it lives in the
 * same process, or a MasterProxy around a remote binder otherwise. Both paths therefore reach
 * update through the same interface.
 */
package app.ralronix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MasterStub extends Binder implements MasterInterface {
    public static final int TRANSACTION_UPDATE      = IBinder.FIRST_CALL_TRANSACTION;

    public static final String DESCRIPTOR = "com.dorsaza.MasterInterface";


    public MasterStub() {
        // Registering the descriptor lets queryLocalInterface in asInterface find this object
        // within its own process.
        attachInterface(this,DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static MasterInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface inin = obj.queryLocalInterface(DESCRIPTOR);
        if (inin != null &&	inin instanceof MasterInterface) {
            return (MasterInterface) inin;
        }
        return new MasterProxy(obj);
    }



    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // Answers descriptor queries with DESCRIPTOR so the other side can check which
            // interface it reached.
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_UPDATE: {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a binder. asInterface wraps a remote one in a proxy, so
                // state calls travel back to the caller's process.
                UpdateStateListener updateStateListener = UpdateStateListenerStub.asInterface(data.readStrongBinder());
                int ret = update(updateStateListener);
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
