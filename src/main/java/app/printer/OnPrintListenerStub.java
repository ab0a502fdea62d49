/*
 * Receiving side of OnPrintListener: onTransact checks the interface token, reads the result code
 * and calls onPrintResult, which a subclass implements. asInterface returns the local object
 * directly or wraps a remote binder in OnPrintListenerProxy.
 */
package app.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnPrintListenerStub extends Binder implements OnPrintListener {
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.OnPrintListener";

    public static OnPrintListener  asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
        if (ii != null && (ii instanceof OnPrintListener)) {
            return (OnPrintListener) ii;
        }
        return new OnPrintListenerProxy(binder);
    }

    public OnPrintListenerStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * OnPrintListenerProxy sends this code, so both sides must agree on it.
     */
    public static final int TRANSACTION_onPrintResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case  INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onPrintResult: {
                // Throws SecurityException when the token the sender wrote does not equal
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                int arg0 = data.readInt();
                onPrintResult(arg0);
                reply.writeNoException();
                return true;
            }
        }
    // Codes not handled above go to Binder's own handling.
    return super.onTransact(code, data, reply, flags);
    }
}
