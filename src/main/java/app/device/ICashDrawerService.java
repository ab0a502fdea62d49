/*
 * Lets a client ask a drawer service in another process to open a drawer and wait for the outcome.
 * The Proxy packs the drawer id and a timeout into a Parcel and blocks on transact until the
 * service's Stub, through onTransact, has run openDrawer and written back its int result.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the cash drawer service. openDrawer returns 1 when the drawer opened and
 * -2 or another value when it did not.
 */
public interface ICashDrawerService extends IInterface {
    int openDrawer(int id, long timeout) throws RemoteException;

    abstract class Stub extends Binder implements ICashDrawerService {
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCashDrawerService";
        /**
         * This is the only method code; any other code except the interface query falls through to
         * Binder's default handling.
         */
        public static final int TRANSACTION_openDrawer = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICashDrawerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICashDrawerService) {
                return (ICashDrawerService) iin;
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
                case TRANSACTION_openDrawer:
                    data.enforceInterface(DESCRIPTOR);
                    // The id is read into a local before the timeout so that the read order
                    // matches the proxy, which writes the id first and the timeout second.
                    int id = data.readInt();
                    int result = openDrawer(id, data.readLong());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ICashDrawerService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int openDrawer(int id, long timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(timeout);
                    // Flag 0 makes the call synchronous, so this thread blocks until the service's
                    // openDrawer returns; the timeout is only passed along to the service.
                    mRemote.transact(TRANSACTION_openDrawer, _data, _reply, 0);
                    // Any exception the service raised is rethrown here before the result int is
                    // read, and the finally block recycles both parcels either way.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
