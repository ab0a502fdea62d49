/*
 * Sends state changes to a listener living in another process by writing the code into a parcel
 * and transacting on that listener's binder.
 */
package app.ralronix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class UpdateStateListenerProxy implements UpdateStateListener {
    public IBinder binder;

    public UpdateStateListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void onStateChange(int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token and then the int must match the order read in
            // UpdateStateListenerStub.onTransact. readException rethrows a failure raised on the
            // receiving side.
            data.writeInterfaceToken(getInterfaceDescriptor());
            data.writeInt(state);
            binder.transact(UpdateStateListenerStub.TRANSACTION_ON_STATE_CHANGE, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return UpdateStateListenerStub.DESCRIPTOR;
    }

}
