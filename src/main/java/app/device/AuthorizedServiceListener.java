/*
 * Defines the callback through which an authorization-code request reports back, with one method
 * for a code string and one for an error object. The stub checks the interface token and
 * dispatches code 1 to onSuccess and code 2 to onError, while the proxy sends those same codes
 * from the other process. The proxy writes fields in the order the stub reads them, so a change to
 * one side's layout must be made on the other.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;

public interface AuthorizedServiceListener extends IInterface {
    void onError(NewlandError error) throws RemoteException;

    void onSuccess(String authCode) throws RemoteException;

    abstract class AuthorizedServiceListenerStub extends Binder
            implements AuthorizedServiceListener {
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener";
        /**
         * The stub's switch and both proxy methods use these constants, so the numbers must agree
         * between the two processes.
         */
        public static final int TRANSACTION_onSuccess = 1;
        public static final int TRANSACTION_onError = 2;

        public AuthorizedServiceListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the local object when the binder was attached in this
         * process under DESCRIPTOR, and a proxy otherwise.
         */
        public static AuthorizedServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof AuthorizedServiceListener)) {
                return new AuthorizedServiceListenerProxy(obj);
            }
            return (AuthorizedServiceListener) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // readString yields null when the proxy sent a null string, so onSuccess can
                    // receive null.
                    onSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int flags presence: nonzero means the error's fields follow and
                    // its CREATOR rebuilds them, 0 means onError receives null. For example, a
                    // proxy call with a non-null error writes 1 and then the fields.
                    onError(0 != data.readInt() ? NewlandError.CREATOR.createFromParcel(data) :
                            null);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class AuthorizedServiceListenerProxy implements AuthorizedServiceListener {
            public IBinder mRemote;

            public AuthorizedServiceListenerProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String auth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(auth);
                    mRemote.transact(AuthorizedServiceListenerStub.TRANSACTION_onSuccess, _data,
                            _reply, 0);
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
                    // The presence flag goes before the fields so the stub knows whether to call
                    // CREATOR; a null error is sent as the int 0 alone.
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(AuthorizedServiceListenerStub.TRANSACTION_onError, _data,
                            _reply, 0);
                    // Rethrows any exception the stub wrote into the reply, and the finally block
                    // still recycles both parcels.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
