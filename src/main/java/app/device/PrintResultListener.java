/*
 * Defines the callback through which a print request reports either success or an error, in a form
 * that can cross process boundaries over Binder. The nested stub receives incoming transactions
 * and dispatches each one to onSuccess or onError on the local implementation. The nested proxy
 * turns calls on a remote binder into parcels that carry the same transaction codes. Both sides
 * must agree on the descriptor, the codes and the field order inside each parcel, because the stub
 * reads back exactly what the proxy writes.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;

/**
 * Binder callback that reports the result of a print request.
 */
public interface PrintResultListener extends IInterface{
    public static abstract class PrintResultListenerStub extends Binder implements PrintResultListener {
        /**
         * Interface token that the proxy writes first and that enforceInterface checks in the
         * stub; a parcel carrying any other token is rejected, so this must equal the descriptor
         * used by the other process.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterServiceListener";

        /**
         * Codes are positional: onSuccess is the first call code and onError the next, and the
         * other process must number them the same way.
         */
        public static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION+1;


        public PrintResultListenerStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when the binder lives in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder is local, and
         * otherwise a Proxy that marshals each call.
         */
        public static PrintResultListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof PrintResultListener)) {
                return (PrintResultListener) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onError:
                {
                    data.enforceInterface(DESCRIPTOR);
                    NewlandError error = null;
                    // A leading int flags whether an error object follows; zero means onError is
                    // delivered with null.
                    if (data.readInt() != 0) {
                        error = NewlandError.CREATOR.createFromParcel(data);
                    }
                    this.onError(error);
                    reply.writeNoException();
                    return true;
                }

                case IBinder.INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements PrintResultListener {

            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(PrintResultListenerStub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply; the finally
                    // block returns both parcels to the pool even when transact throws.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(NewlandError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(PrintResultListenerStub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onSuccess() throws RemoteException;

    void onError(NewlandError error) throws RemoteException;
}
