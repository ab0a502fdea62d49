/*
 * Client-side proxy that turns each SerialPortDriver call into a blocking Binder transaction on
 * the wrapped IBinder. Each method writes the interface token and the arguments into one Parcel
 * and transacts with a fixed code. It then rethrows any remote exception, reads the result from
 * the reply and recycles both Parcels in finally. Codes and argument order must match
 * SerialPortDriverStub.onTransact.
 */
package app.serialport.driver;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class SerialPortDriverProxy implements SerialPortDriver {
    public IBinder remote;

    public SerialPortDriverProxy(IBinder remoteProxy) {
        this.remote = remoteProxy;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver";
    }

    public int connect(String port) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            int _result;
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            data.writeString(port);
            // Code 1 matches TRANSACTION_connect in the stub, and flags 0 makes the call block
            // until the reply arrives.
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception the service side reported before the int result is read, so no
            // result is read from a failed reply.
            reply.readException();
            _result = reply.readInt();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public int send(byte[] sendBuf, int sendLen) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            int _result;
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            data.writeByteArray(sendBuf);
            data.writeInt(sendLen);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            _result = reply.readInt();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public int recv(byte[] recvBuf, int buflen, long timeout) throws RemoteException {
        int _result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            // Only the buffer length is sent, not its contents. A null buffer is sent as -1, which
            // the stub turns into a null array. A 64-byte buffer is sent as 64, and the stub
            // allocates a fresh 64-byte array for it.
            if (recvBuf == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(recvBuf.length);
            }
            data.writeInt(buflen);
            data.writeLong(timeout);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            _result = reply.readInt();
            // Read after the int result, matching the stub's write order, and copied into recvBuf
            // in place, which is how the caller receives the data.
            reply.readByteArray(recvBuf);
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public int disconnect() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            int _result;
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            _result = reply.readInt();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void clrBuffer() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
