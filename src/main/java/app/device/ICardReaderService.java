/*
 * Defines the cross-process calls that start and stop a card search and look up readers. A client
 * wraps the service binder with asInterface and calls the Proxy, which writes each argument into a
 * Parcel, sends it with a blocking transact and reads the result back. The service extends Stub,
 * whose onTransact reads the arguments in the same order and calls its implementation.
 * openCardReader hands the service an IReaderTypeCallback binder, so the search result arrives
 * later through that callback rather than as a return value.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

/**
 * Binder interface of the card reader service: opens the readers of the given types until a card
 * is found, and hands out the binder of one reader.
 */
public interface ICardReaderService extends IInterface {
    void openCardReader(ReaderType[] types, SearchRule rule, long timeout,
            IReaderTypeCallback callback) throws RemoteException;

    ReaderType[] getSupportTypes() throws RemoteException;

    void closeCardReader() throws RemoteException;

    IBinder getCardReader(ReaderType type) throws RemoteException;

    abstract class Stub extends Binder implements ICardReaderService {
        /**
         * This must equal the token the other side writes and checks; a mismatch makes
         * enforceInterface reject the call.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";
        /**
         * Codes 1 to 4 must be identical in client and service builds, since onTransact dispatches
         * on the number alone.
         */
        public static final int TRANSACTION_openCardReader = 1;
        public static final int TRANSACTION_getSupportTypes = 2;
        public static final int TRANSACTION_closeCardReader = 3;
        public static final int TRANSACTION_getCardReader = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICardReaderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICardReaderService) {
                return (ICardReaderService) iin;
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
                case TRANSACTION_openCardReader: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in exactly the order the proxy wrote them: the typed array,
                    // then the presence flag plus the rule, then the timeout, then the callback
                    // binder. Reordering either side misreads every later field.
                    ReaderType[] types = data.createTypedArray(ReaderType.CREATOR);
                    SearchRule rule = 0 != data.readInt() ? SearchRule.CREATOR.createFromParcel(data) : null;
                    long timeout = data.readLong();
                    // A null binder yields a null callback. A binder from another process is
                    // wrapped in an IReaderTypeCallback proxy so the service can call back later,
                    // and one from this process is returned as the local object.
                    openCardReader(types, rule, timeout,
                            IReaderTypeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSupportTypes:
                    data.enforceInterface(DESCRIPTOR);
                    ReaderType[] types = getSupportTypes();
                    reply.writeNoException();
                    // The no-exception header must come before the payload, because the proxy's
                    // readException consumes it before createTypedArray reads the array.
                    reply.writeTypedArray(types, 0);
                    return true;
                case TRANSACTION_closeCardReader:
                    data.enforceInterface(DESCRIPTOR);
                    closeCardReader();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCardReader:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means the caller passed null for the type; otherwise the
                    // ReaderType follows.
                    IBinder reader = getCardReader(
                            0 != data.readInt() ? ReaderType.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The binder goes back unwrapped, so the caller must wrap it with whichever
                    // interface the reader object implements.
                    reply.writeStrongBinder(reader);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ICardReaderService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void openCardReader(ReaderType[] types, SearchRule rule, long timeout,
                    IReaderTypeCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                // writeTypedArray writes the length first, or -1 for a null array, and
                // createTypedArray on the other side turns -1 back into null.
                _data.writeTypedArray(types, 0);
                if (rule != null) {
                    _data.writeInt(1);
                    rule.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                _data.writeLong(timeout);
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // No result is expected, so the reply returned by call is recycled at once.
                call(TRANSACTION_openCardReader, _data).recycle();
            }

            @Override
            public ReaderType[] getSupportTypes() throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                Parcel _reply = call(TRANSACTION_getSupportTypes, _data);
                try {
                    // The reply is recycled in finally, after the array has been fully read into
                    // new objects.
                    return _reply.createTypedArray(ReaderType.CREATOR);
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public void closeCardReader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                call(TRANSACTION_closeCardReader, _data).recycle();
            }

            @Override
            public IBinder getCardReader(ReaderType type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                if (type != null) {
                    _data.writeInt(1);
                    type.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                Parcel _reply = call(TRANSACTION_getCardReader, _data);
                try {
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                }
            }

            /**
             * Sends the request and returns the reply with the exception header read; the
             * caller recycles the reply.
             */
            public final Parcel call(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows any exception the service wrote, so callers only ever receive a
                    // reply that is positioned at its payload.
                    _reply.readException();
                    return _reply;
                } catch (RemoteException | RuntimeException e) {
                    // Ownership of the reply passes to the caller only on success. On failure it
                    // is recycled here before the rethrow, and the request parcel is recycled in
                    // every case.
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
