/*
 * Carries scanner requests across a Binder boundary: the abstract stub unpacks each transaction
 * and calls the IScannerDevice methods a subclass implements, and the nested proxy packs the same
 * calls for a remote stub. Six transaction codes are handled, with scan and scanWithContext
 * sharing one wire layout. Optional values travel behind a presence byte, 0 for absent and 1 for
 * present, and reply values are written after writeNoException, so the proxy calls readException
 * before reading them. The proxy methods declare no RemoteException: they log failures and return
 * null or nothing, and a failed scan is reported to its callback.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerType;

public abstract class BaseStub extends Binder implements IScannerDevice, IInterface {

    /**
     * Checked by enforceInterface at the start of each handled transaction, so a caller with a
     * different token is rejected before any argument is read.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IScanner";

    public static final int TRANSACTION_scan = 1;
    public static final int TRANSACTION_scanWithContext = 2;
    public static final int TRANSACTION_stop = 3;
    public static final int TRANSACTION_setCameraLight = 4;
    public static final int TRANSACTION_getScannerType = 5;
    public static final int TRANSACTION_getDescription = 6;
    public static final int TRANSACTION_reserved7 = 7;
    public static final int TRANSACTION_reserved8 = 8;

    public BaseStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object for a binder attached in this process under DESCRIPTOR, a proxy for
     * any other binder, and null for null.
     */
    public static IScannerDevice asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface == null || !(queryLocalInterface instanceof IScannerDevice)) {
            return new BaseStub.BaseProxy(iBinder);
        }
        return (IScannerDevice)queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case TRANSACTION_scan:
            // Both scan codes use the layout written by transactScan: context presence byte,
            // callback presence byte, then the context parcelable and callback binder only where
            // present. The code only picks the scan overload, so with TRANSACTION_scan any context
            // sent is read and then not passed on.
            case TRANSACTION_scanWithContext:
                data.enforceInterface(DESCRIPTOR);
                // each argument is preceded by a byte telling whether it is present
                boolean noContext;
                boolean noCallback;
                ScannerScanCallback callback;
                ScannerContext context;
                if (data.readByte() == 0)
                    noContext = true;
                else
                    noContext = false;
                if (data.readByte() == 0)
                    noCallback = true;
                else
                    noCallback = false;
                // Both flags are read before either value because the proxy writes both bytes
                // first; reading the context before the second flag would misparse the stream.
                context = null;
                if (!noContext)
                    context = (ScannerContext)data.readParcelable(ScannerContext.class.getClassLoader());
                callback = null;
                if (!noCallback)
                    callback = ScannerScanCallback.Stub.asInterface(data.readStrongBinder());
                if (code == TRANSACTION_scan)
                    scan(callback);
                else
                    scan(context, callback);
                reply.writeNoException();
                return true;

            case TRANSACTION_stop:
                data.enforceInterface(DESCRIPTOR);
                stop();
                reply.writeNoException();
                return true;

            case TRANSACTION_setCameraLight:
                data.enforceInterface(DESCRIPTOR);
                boolean enabled;
                // Any nonzero byte counts as true; the proxy writes 1 or 0.
                if (data.readByte() != 0)
                    enabled = true;
                else
                    enabled = false;
                setCameraLight(enabled);
                reply.writeNoException();
                return true;

            case TRANSACTION_getScannerType:
            {
                data.enforceInterface(DESCRIPTOR);
                ScannerType scannerType = getScannerType();
                reply.writeNoException();
                boolean noScannerType;
                if (scannerType == null)
                    noScannerType = true;
                else
                    noScannerType = false;
                // A presence byte of 0 with nothing after it marks a null type; otherwise the
                // parcelable follows, which the proxy reads with ScannerType's class loader.
                reply.writeByte((byte)(noScannerType ? 0 : 1));
                if (!noScannerType)
                    reply.writeParcelable(scannerType, 0);
                return true;
            }

            case TRANSACTION_getDescription:
            {
                data.enforceInterface(DESCRIPTOR);
                String description = getDescription();
                reply.writeNoException();
                boolean noDescription;
                if (description == null)
                    noDescription = true;
                else
                    noDescription = false;
                // Same presence-byte scheme as the scanner type, so a null description comes back
                // to the proxy as null rather than an empty string.
                reply.writeByte((byte)(noDescription ? 0 : 1));
                if (!noDescription)
                    reply.writeString(description);
                return true;
            }

            default:
                // Codes without a case here, including INTERFACE_TRANSACTION, go to Binder's own
                // handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static class BaseProxy implements IScannerDevice {
        public IBinder mRemote;

        public BaseProxy(IBinder mRemote) {
            this.mRemote = mRemote;
        }

        /**
         * Logs the exception and wraps it in an error object with the fixed code 258, which
         * transactScan passes to the scan callback.
         */
        public final NewlandError toNewlandError(RemoteException exception) {
            exception.printStackTrace();
            return new NewlandError(258, exception);
        }

        @Override
        public ScannerType getScannerType() {
            // Stays null when the transaction fails or the presence byte is 0, so a null result
            // may mean either an absent type or a failed call.
            ScannerType result = null;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            try {
                mRemote.transact(TRANSACTION_getScannerType, _data, _reply, 0);
                _reply.readException();
                if (_reply.readByte() != 0) {
                    result = _reply.readParcelable(ScannerType.class.getClassLoader());
                }
            } catch (RemoteException exception) {
                exception.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public String getDescription() {
            String result = null;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            try {
                mRemote.transact(TRANSACTION_getDescription, _data, _reply, 0);
                _reply.readException();
                if (_reply.readByte() != 0) {
                    result = _reply.readString();
                }
            } catch (RemoteException exception) {
                exception.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public void scan(ScannerScanCallback callback) {
            transactScan(TRANSACTION_scan, null, callback);
        }

        @Override
        public void scan(ScannerContext context, ScannerScanCallback callback) {
            transactScan(TRANSACTION_scanWithContext, context, callback);
        }

        /**
         * Serves both scan overloads, with flag as the transaction code sent. The two presence
         * bytes go first, context then callback, matching the stub's read order; for example a
         * scan with a callback and no context writes 0, 1, then only the callback binder.
         */
        public final void transactScan(int flag, ScannerContext context, ScannerScanCallback callback) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _callback = (callback == null);
            boolean _context = (context == null);
            try {
                _data.writeByte((byte)(_context ? 0 : 1));
                _data.writeByte((byte)(_callback ? 0 : 1));
                if (!_context) {
                    _data.writeParcelable(context, 0);
                }
                if (!_callback) {
                    _data.writeStrongBinder(callback.asBinder());
                }
                mRemote.transact(flag, _data, _reply, 0);
                _reply.readException();
            } catch (RemoteException exception) {
                exception.printStackTrace();
                // A RemoteException does not reach the caller; the callback, when present,
                // receives the error built by toNewlandError, and without a callback only the
                // stack trace records the failure.
                if (callback != null) {
                    callback.onError(toNewlandError(exception));
                }
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void setCameraLight(boolean enabled) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            try {
                // Encodes the flag as 1 or 0 so the stub's nonzero test restores it.
                _data.writeByte((byte)(enabled ? 1 : 0));
                mRemote.transact(TRANSACTION_setCameraLight, _data, _reply, 0);
                _reply.readException();
            } catch (RemoteException exception) {
                exception.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void stop() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            try {
                mRemote.transact(TRANSACTION_stop, _data, _reply, 0);
                _reply.readException();
            } catch (RemoteException exception) {
                exception.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}
