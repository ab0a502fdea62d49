/*
 * Defines a Binder interface with one request, getDeviceInfo, whose answer goes to a listener
 * rather than into the reply. The stub checks the interface token, turns the incoming binder into
 * a listener and calls the implementation; the proxy writes the token and the listener binder and
 * sends transaction code 1. Code 1 and DESCRIPTOR must be the same in both processes.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BasicService extends IInterface {
    void getDeviceInfo(DeviceInfoListener listener) throws RemoteException;

    abstract class BasicServiceStub extends Binder implements BasicService {
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";
        public static final int TRANSACTION_getDeviceInfo = 1;

        public BasicServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it was attached in this process
         * under DESCRIPTOR, and otherwise a proxy.
         */
        public static BasicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof BasicService)) {
                return new BasicServiceProxy(obj);
            }
            return (BasicService) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_getDeviceInfo:
                    data.enforceInterface(DESCRIPTOR);
                    getDeviceInfo(DeviceInfoListener.Stub.asInterface(data.readStrongBinder()));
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

        public static class BasicServiceProxy implements BasicService {
            public IBinder mRemote;

            public BasicServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getDeviceInfo(DeviceInfoListener listener) throws RemoteException {
                Parcel dat = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dat.writeInterfaceToken(DESCRIPTOR);
                    // A missing listener is sent as a null binder; the stub passes whatever the
                    // listener's asInterface makes of it on to the implementation.
                    dat.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(BasicServiceStub.TRANSACTION_getDeviceInfo, dat, reply, 0);
                    // Rethrows an exception the service wrote into the reply; finally recycles
                    // both parcels whether or not it throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    dat.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
