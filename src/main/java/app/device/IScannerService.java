/*
 * Exposes the scanner service over Binder. Stub.onTransact unpacks each request and calls the
 * local implementation, while Proxy packs the same arguments for a service in another process. A
 * scan or a scanner-list request carries a callback binder, so those results come back later
 * through ScannerScanCallback or IScannerListCallback rather than in the reply. Only getScanner
 * returns data in the reply: a binder for one scanner. Every Proxy request goes through call,
 * which consumes the request parcel and hands the reply to the caller.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;

/**
 * Binder interface of the scanner service: scans with the default scanner, lists the scanners
 * and hands out the binder of one. getScanner only logs a transport failure and returns null.
 */
public interface IScannerService extends IInterface {
    void scan(ScannerContext context, ScannerScanCallback callback) throws RemoteException;

    void stop() throws RemoteException;

    void getSupportScanners(IScannerListCallback callback) throws RemoteException;

    IBinder getScanner(ScannerIdentify identify);

    abstract class Stub extends Binder implements IScannerService {
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScannerService";
        /**
         * onTransact dispatches on these codes and each Proxy method sends one of them, so both
         * sides must use the same numbers.
         */
        public static final int TRANSACTION_scan = 1;
        public static final int TRANSACTION_stop = 2;
        public static final int TRANSACTION_getSupportScanners = 3;
        public static final int TRANSACTION_getScanner = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScannerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IScannerService) {
                return (IScannerService) iin;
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
                case TRANSACTION_scan: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the proxy wrote: the presence flag, then the context if
                    // the flag is nonzero, then the callback binder.
                    ScannerContext context = 0 != data.readInt() ? ScannerContext.CREATOR.createFromParcel(data) : null;
                    // asInterface turns the received binder into a callback proxy, or into null
                    // when the proxy sent no callback, so the implementation can receive a null
                    // callback.
                    scan(context, ScannerScanCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getSupportScanners:
                    data.enforceInterface(DESCRIPTOR);
                    // As with scan, the callback is the only way the list reaches the caller; the
                    // reply carries just the exception header.
                    getSupportScanners(IScannerListCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getScanner:
                    data.enforceInterface(DESCRIPTOR);
                    // The identify argument uses the same flag-then-parcelable layout as the scan
                    // context, and a 0 flag passes null to the implementation.
                    IBinder scanner = getScanner(
                            0 != data.readInt() ? ScannerIdentify.CREATOR.createFromParcel(data) : null);
                    // writeNoException must come before the binder, because the proxy's call reads
                    // the exception header before readStrongBinder reads the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(scanner);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IScannerService {
            /**
             * The remote binder that every request is sent to; asBinder returns it, so this proxy
             * can itself be written into another parcel.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void scan(ScannerContext context, ScannerScanCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                if (context != null) {
                    _data.writeInt(1);
                    context.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                // A null callback is sent as a null binder, which the stub turns back into a null
                // callback.
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // The reply of a void request holds only the exception header, which call has
                // already read, so it is recycled at once.
                call(TRANSACTION_scan, _data).recycle();
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                call(TRANSACTION_stop, _data).recycle();
            }

            @Override
            public void getSupportScanners(IScannerListCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_getSupportScanners, _data).recycle();
            }

            @Override
            public IBinder getScanner(ScannerIdentify identify) {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                if (identify != null) {
                    _data.writeInt(1);
                    identify.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                try {
                    // If call throws, it has already recycled both parcels and _reply is never
                    // assigned, so nothing is left to free here.
                    Parcel _reply = call(TRANSACTION_getScanner, _data);
                    // The binder the stub wrote after the exception header, or null if the service
                    // returned none.
                    IBinder scanner = _reply.readStrongBinder();
                    _reply.recycle();
                    return scanner;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            /**
             * Sends the request and returns the reply with the exception header read; the
             * caller recycles the reply.
             */
            public final Parcel call(int code, Parcel _data) throws RemoteException {
                // Unlike send in the callback proxies, this leaves the reply alive on success,
                // because the caller still has to read from it and then recycle it.
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    return _reply;
                } catch (RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
