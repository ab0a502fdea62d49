/*
 * Receiving side of the state listener. Subclasses implement onStateChange, and onTransact unpacks
 * each incoming call into it. asInterface returns the local object within one process and an
 * UpdateStateListenerProxy otherwise. MasterStub uses it this way to turn the binder it receives
 * into the listener passed to update.
 */
package app.ralronix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UpdateStateListenerStub extends Binder implements UpdateStateListener {
    /**
     * This is the same number as MasterStub.TRANSACTION_UPDATE; they do not clash because each
     * binder object interprets codes for its own interface.
     */
    public static final int TRANSACTION_ON_STATE_CHANGE = IBinder.FIRST_CALL_TRANSACTION;
    public static final String DESCRIPTOR = "com.dorsaza.UpdateStateListener";

    public UpdateStateListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static UpdateStateListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof UpdateStateListener) {
            return (UpdateStateListener) iface;
        }
        return new UpdateStateListenerProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_ON_STATE_CHANGE:
                // enforceInterface rejects a parcel whose token is not this descriptor, so a call
                // meant for another interface is not read as a state.
                data.enforceInterface(DESCRIPTOR);
                int state = data.readInt();
                onStateChange(state);
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

}
