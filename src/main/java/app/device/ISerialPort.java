/*
 * Lets a process drive a serial port held by another process over Binder. A Proxy method starts
 * its request with obtain, which writes the interface token, adds its arguments and sends it
 * through call. call reads back one int result and, for read, also the filled buffer. On the
 * service side, onTransact checks the token once for all known codes, calls the matching local
 * method and writes its result. Boolean results travel as the ints 1 and 0.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.serialport.Config;

/**
 * Binder interface of the serial port service. read fills buffer and returns the count read, or
 * -1; write sends the first length bytes of data and returns the count written, or -1.
 */
public interface ISerialPort extends IInterface {
    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    boolean setConfig(Config config) throws RemoteException;

    int read(byte[] buffer, int timeout) throws RemoteException;

    int write(byte[] data, int length, int timeout) throws RemoteException;

    abstract class Stub extends Binder implements ISerialPort {
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandSerialPortService";
        /**
         * The codes 1 to 5 are contiguous, and onTransact relies on this to range-check a request
         * before its switch.
         */
        public static final int TRANSACTION_open = 1;
        public static final int TRANSACTION_close = 2;
        public static final int TRANSACTION_setConfig = 3;
        public static final int TRANSACTION_read = 4;
        public static final int TRANSACTION_write = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISerialPort asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISerialPort) {
                return (ISerialPort) iin;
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
            // The descriptor query carries no interface token, so it is answered before
            // enforceInterface runs.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code outside open..write goes to Binder's own handling, which leaves the default
            // branch below reachable only by write.
            if (code < TRANSACTION_open || code > TRANSACTION_write) {
                return super.onTransact(code, data, reply, flags);
            }
            // A single token check covers every remaining case, because each proxy request begins
            // with the token written by obtain.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_open:
                    boolean opened = open();
                    reply.writeNoException();
                    reply.writeInt(opened ? 1 : 0);
                    break;
                case TRANSACTION_close:
                    boolean closed = close();
                    reply.writeNoException();
                    reply.writeInt(closed ? 1 : 0);
                    break;
                case TRANSACTION_setConfig:
                    // Config arrives as a presence flag, followed by the parcelled config when the
                    // flag is nonzero; a 0 flag gives the implementation null.
                    boolean set = setConfig(0 != data.readInt() ? Config.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(set ? 1 : 0);
                    break;
                case TRANSACTION_read:
                    // The buffer is an out parameter: its length goes in, its content comes back.
                    byte[] buffer = new byte[data.readInt()];
                    // The second int is the timeout. Example: a proxy call with a 64-byte buffer
                    // and timeout 1000 arrives as 64 then 1000; if the port yields 10 bytes, the
                    // reply holds 10 followed by all 64 buffer bytes.
                    int read = read(buffer, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(read);
                    reply.writeByteArray(buffer);
                    break;
                // After the range check, only TRANSACTION_write reaches this branch.
                default:
                    // Reads the array, then the length, then the timeout, the order in which
                    // Proxy.write wrote them; the whole array arrives even when length is smaller.
                    byte[] bytes = data.createByteArray();
                    int length = data.readInt();
                    int written = write(bytes, length, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(written);
            }
            return true;
        }

        public static class Proxy implements ISerialPort {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean open() throws RemoteException {
                // Any nonzero int in the reply means true, matching the 1 or 0 that the stub
                // writes.
                return 0 != call(TRANSACTION_open, obtain(), null);
            }

            @Override
            public boolean close() throws RemoteException {
                return 0 != call(TRANSACTION_close, obtain(), null);
            }

            @Override
            public boolean setConfig(Config config) throws RemoteException {
                Parcel _data = obtain();
                if (config != null) {
                    _data.writeInt(1);
                    config.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                return 0 != call(TRANSACTION_setConfig, _data, null);
            }

            @Override
            public int read(byte[] buffer, int timeout) throws RemoteException {
                Parcel _data = obtain();
                // Only the buffer's length is sent, not its bytes; a null buffer throws here,
                // before any transaction is made.
                _data.writeInt(buffer.length);
                _data.writeInt(timeout);
                // Passing buffer as out makes call copy the returned bytes into it; the lengths
                // agree because the stub sized its array from the length sent here.
                return call(TRANSACTION_read, _data, buffer);
            }

            @Override
            public int write(byte[] data, int length, int timeout) throws RemoteException {
                Parcel _data = obtain();
                // The whole array is written, and length tells the service how much of it to send.
                _data.writeByteArray(data);
                _data.writeInt(length);
                _data.writeInt(timeout);
                return call(TRANSACTION_write, _data, null);
            }

            /**
             * Each request must start with the interface token, or the stub's enforceInterface
             * rejects it.
             */
            public final Parcel obtain() {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /**
             * Sends the request and returns the int result; out, when given, receives the byte
             * array that follows it.
             */
            public final int call(int code, Parcel _data, byte[] out) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    int result = _reply.readInt();
                    if (out != null) {
                        // readByteArray copies into the existing array and requires the length in
                        // the reply to equal out.length; if they differ, the Parcel call throws.
                        _reply.readByteArray(out);
                    }
                    return result;
                } finally {
                    // Both parcels are recycled whether the call returns or throws, which is why
                    // the result is read out into a local before returning.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
