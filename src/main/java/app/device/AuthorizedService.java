/*
 * Defines a one-method Binder interface that asks a service for an authorization code and delivers
 * the outcome to a listener instead of returning it. The nested stub is the receiving side: it
 * checks the interface token, rebuilds the listener from the incoming binder and calls the
 * implementation. The nested proxy is the calling side: it writes the token and the listener
 * binder and sends transaction code 1, so descriptor, code and argument order must match on both
 * sides.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AuthorizedService extends IInterface {
    void getAuthorizationCode(AuthorizedServiceListener listener) throws RemoteException;

    abstract class AuthorizedServiceStub extends Binder implements AuthorizedService {
        /**
         * The proxy writes this as the interface token and the stub checks it with
         * enforceInterface, so both processes must use the identical string.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedService";
        public static final int TRANSACTION_getAuthorizationCode = 1;

        public AuthorizedServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process and was attached under
         * DESCRIPTOR, otherwise wraps it in a proxy that marshals each call; a null binder gives
         * null.
         */
        public static AuthorizedService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof AuthorizedService)) {
                return new AuthorizedServiceProxy(obj);
            }
            return (AuthorizedService) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_getAuthorizationCode:
                    data.enforceInterface(DESCRIPTOR);
                    // A null listener binder arrives here as null, because the listener's
                    // asInterface returns null for it, so implementations must cope with a missing
                    // listener.
                    getAuthorizationCode(AuthorizedServiceListener.AuthorizedServiceListenerStub
                            .asInterface(
                            data.readStrongBinder()));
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

        public static class AuthorizedServiceProxy implements AuthorizedService {
            public IBinder mRemote;

            public AuthorizedServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getAuthorizationCode(AuthorizedServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A missing listener is sent as a null binder; the reply carries only
                    // exception status, and the code itself comes back through the listener.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(AuthorizedServiceStub.TRANSACTION_getAuthorizationCode, _data,
                            _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply; the finally
                    // block returns both parcels to the pool on every path.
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
