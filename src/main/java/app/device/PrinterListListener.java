/*
 * Delivers the outcome of a printer-list request across processes. The sending side holds a Proxy
 * from asInterface, and onSuccess with the printers or onError with an error is parcelled with the
 * interface token and sent as a blocking call. The receiving PrinterListListenerStub unpacks it in
 * onTransact and calls its own implementation. Both sides write and read the arguments in the same
 * order, keyed by the transaction code.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import java.util.List;

/**
 * Binder callback of the printer service: the printers it supports, or an error.
 */
public interface PrinterListListener extends IInterface {
    void onSuccess(List<PrinterIdentify> printers) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class PrinterListListenerStub extends Binder implements PrinterListListener {
        /**
         * Written by every proxy request as the interface token and checked by enforceInterface,
         * so both ends must use this exact string.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterListListener";
        public static final int TRANSACTION_onSuccess = 1;
        public static final int TRANSACTION_onError = 2;

        public PrinterListListenerStub() {
            // Registering the descriptor lets queryLocalInterface find this object, so a
            // same-process caller gets it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static PrinterListListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the local listener when the binder lives in this process; otherwise a Proxy
            // marshals every call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PrinterListListener) {
                return (PrinterListListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilds the list from the count-prefixed form that writeTypedList produced;
                    // a null list on the sending side arrives as null.
                    onSuccess(data.createTypedArrayList(PrinterIdentify.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means the sender passed no error, so the implementation receives
                    // null; otherwise the error object follows the flag.
                    onError(0 != data.readInt() ? NewlandError.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor, which lets a remote caller identify this interface
                // without sending a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements PrinterListListener {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(List<PrinterIdentify> printers) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                // writeTypedList writes the element count and then each printer, or -1 for a null
                // list.
                _data.writeTypedList(printers);
                send(TRANSACTION_onSuccess, _data);
            }

            @Override
            public void onError(NewlandError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                if (error != null) {
                    _data.writeInt(1);
                    error.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                send(TRANSACTION_onError, _data);
            }

            public final void send(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    // Flag 0 waits for the receiver to finish onTransact; readException rethrows
                    // on this side any exception reported in the reply.
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling happens in finally, so both parcels are returned to the pool even
                    // when the transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
