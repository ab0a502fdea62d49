/*
 * Client-side binder proxy for the log recorder. Each call writes the descriptor token into a
 * pooled request parcel, sends a blocking transaction over the remote binder with the matching
 * code from LogRecorderStub, rethrows any exception the service reported, and then reads the
 * single result. Both parcels are recycled in finally blocks, so they go back to the pool even
 * when transact or readException throws. LogRecorderStub.asInterface builds one of these when the
 * binder is not in the local process.
 */
package logrecorder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class LogRecorderProxy implements ILogRecorder {
    /**
     * Every call goes through this binder; it is public and can be replaced after construction.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public int closeRecorder() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(LogRecorderStub.DESCRIPTOR);
            // Flags 0 make this a two-way call that waits for the stub to fill the reply.
            this.remote.transact(LogRecorderStub.TRANSACTION_closeRecorder, _data, _reply, 0);
            // The stub writes a no-exception header before the result, so this must be read before
            // readInt.
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the same descriptor the stub checks with enforceInterface.
     */
    public String getInterfaceDescriptor() {
        return LogRecorderStub.DESCRIPTOR;
    }

    @Override
    public String getLogFilePath() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(LogRecorderStub.DESCRIPTOR);
            // The reply holds a String, not an int.
            this.remote.transact(LogRecorderStub.TRANSACTION_getLogFilePath, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int getStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(LogRecorderStub.DESCRIPTOR);
            this.remote.transact(LogRecorderStub.TRANSACTION_getStatus, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int openRecorder() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(LogRecorderStub.DESCRIPTOR);
            this.remote.transact(LogRecorderStub.TRANSACTION_openRecorder, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public LogRecorderProxy(IBinder remote) {
        this.remote = remote;
    }
}
