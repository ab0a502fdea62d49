/*
 * Defines a Binder interface for querying capability providers and for asking whether the
 * capability service is supported. getCapabilityProviders sends a callback binder and an optional
 * filter, and results or errors come back through that callback, while isSupport is answered
 * directly in the reply as an int. The stub dispatches codes 1 and 2 after checking the interface
 * token, and the proxy writes fields in the order the stub reads them: callback binder first, then
 * the filter's presence int and fields.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.NewlandError;

public interface CapabilityManager extends IInterface {
    void getCapabilityProviders(CapabilityProviderFilter filter,
            ProviderListCallback providerListCallback) throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class CapabilityManagerStub extends Binder implements CapabilityManager {
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCapabilityService";
        public static final int TRANSACTION_getCapabilityProviders = 1;
        public static final int TRANSACTION_isSupport = 2;
        /**
         * Message attached to the error the stub sends to the callback when the filter cannot be
         * rebuilt or the implementation throws.
         */
        public static final String DESERIALIZATION_ERROR_MESSAGE = "Parameter deserialization " +
                "failed";

        public CapabilityManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a binder attached in this process under DESCRIPTOR gives the local
         * object; anything else is wrapped in CapabilityServiceProxy.
         */
        public static CapabilityManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof CapabilityManager)) {
                return new CapabilityServiceProxy(obj);
            }
            return (CapabilityManager) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_getCapabilityProviders:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback is read before the filter because the proxy writes its binder
                    // first.
                    ProviderListCallback callback = ProviderListCallback.ProviderListCallbackStub.asInterface(
                            data.readStrongBinder());
                    // The catch covers both filter deserialization and the implementation call.
                    // Any exception goes to the callback as CAPABILITY_METHOD_PARAMS_ERROR with
                    // DESERIALIZATION_ERROR_MESSAGE, and the reply still reports no exception, so
                    // the proxy's readException does not throw. With no callback the exception is
                    // dropped.
                    try {
                        // A leading 0 means no filter and passes null; any other value means the
                        // filter's fields follow and its CREATOR rebuilds them.
                        getCapabilityProviders(0 == data.readInt() ? null :
                                CapabilityProviderFilter.CREATOR.createFromParcel(data), callback);
                    } catch (Exception e) {
                        if (null != callback) {
                            callback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR,
                                    DESERIALIZATION_ERROR_MESSAGE, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isSupport:
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isSupport();
                    reply.writeNoException();
                    // Sent after writeNoException as 1 or 0; the proxy maps any nonzero value back
                    // to true.
                    reply.writeInt(result ? 1 : 0);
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

        public static class CapabilityServiceProxy implements CapabilityManager {
            public IBinder mRemote;

            public CapabilityServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getCapabilityProviders(CapabilityProviderFilter filter,
                    ProviderListCallback providerListCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, and then the stub has nowhere to
                    // send results or a failure.
                    _data.writeStrongBinder(
                            providerListCallback != null ? providerListCallback.asBinder() : null);
                    // Presence int then fields, matching the stub's readInt test; a null filter is
                    // sent as a lone 0.
                    if (filter != null) {
                        _data.writeInt(1);
                        filter.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    mRemote.transact(CapabilityManagerStub.TRANSACTION_getCapabilityProviders, _data,
                            _reply, 0);
                    // A failure inside the stub's handling reaches the callback rather than this
                    // call, because the stub catches it and then writes no exception.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(CapabilityManagerStub.TRANSACTION_isSupport, _data, _reply, 0);
                    _reply.readException();
                    // The int is read only after readException because the stub writes the
                    // no-exception marker before it.
                    return 0 != _reply.readInt();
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
