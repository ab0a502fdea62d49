/*
 * Server-side Binder base for SerialPortDriver; a service subclasses it and supplies the five
 * operations. asInterface gives callers either the local object or a SerialPortDriverProxy.
 * onTransact unpacks each incoming transaction, calls the matching abstract method and writes the
 * result back in the order the proxy reads it.
 */
package app.serialport.driver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SerialPortDriverStub extends Binder implements SerialPortDriver {
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver";
    /**
     * Transaction codes shared with SerialPortDriverProxy, which uses the same literal numbers, so
     * changing one side alone breaks dispatch.
     */
    public static final int TRANSACTION_clrBuffer = 5;
    public static final int TRANSACTION_connect = 1;
    public static final int TRANSACTION_disconnect = 4;
    public static final int TRANSACTION_recv = 3;
    public static final int TRANSACTION_send = 2;

    public SerialPortDriverStub() {
        // Registering this object under the descriptor lets queryLocalInterface in the same
        // process return it, so asInterface can skip marshalling.
        attachInterface(this, "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
    }

    public static SerialPortDriver asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
        // Without a matching local SerialPortDriver, calls are wrapped in a proxy that sends them
        // through transact.
        if (iin == null || !(iin instanceof SerialPortDriver)) {
            return new SerialPortDriverProxy(obj);
        }
        return (SerialPortDriver) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        byte[] _arg0;
        switch (code) {
            case 1:
                // enforceInterface throws SecurityException if the caller's interface token does
                // not match the descriptor, so mismatched requests never reach connect.
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                int _result = connect(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case 2:
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                int _result2 = send(data.createByteArray(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result2);
                return true;
            case 3:
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                int _arg02 = data.readInt();
                // A negative length, which the proxy sends for a null buffer, yields a null array.
                // Otherwise a new zeroed array of that size is handed to recv for the
                // implementation to fill.
                if (_arg02 < 0) {
                    _arg0 = null;
                } else {
                    _arg0 = new byte[_arg02];
                }
                int _result3 = recv(_arg0, data.readInt(), data.readLong());
                reply.writeNoException();
                reply.writeInt(_result3);
                // Written after the result, matching the proxy's read order, so the filled buffer
                // travels back to the caller.
                reply.writeByteArray(_arg0);
                return true;
            case 4:
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                int _result4 = disconnect();
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case 5:
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                clrBuffer();
                reply.writeNoException();
                return true;
            // Answers a descriptor query without calling enforceInterface.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
