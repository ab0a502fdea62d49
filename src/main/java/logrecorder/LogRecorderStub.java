/*
 * Service-side base for the log recorder binder: a subclass supplies the four ILogRecorder
 * methods. For each incoming transaction code, onTransact checks the interface token, calls the
 * matching method, and writes a no-exception header followed by the result. asInterface returns
 * the object itself when the binder belongs to this process and otherwise wraps it in
 * LogRecorderProxy. The codes and the descriptor must match what the proxy sends.
 */
package logrecorder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LogRecorderStub extends Binder implements ILogRecorder {
    /**
     * Both ends must use this exact string, because enforceInterface rejects a request carrying
     * any other token.
     */
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.logrecorder.LogRecorder";
    /**
     * These codes are the wire contract with LogRecorderProxy; changing one breaks any peer that
     * still uses the other number.
     */
    public static final int TRANSACTION_closeRecorder = 3;
    public static final int TRANSACTION_getLogFilePath = 4;
    public static final int TRANSACTION_getStatus = 1;
    public static final int TRANSACTION_openRecorder = 2;

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static ILogRecorder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface finds the object registered by the constructor, so a binder in the
        // same process skips parceling.
        if (iin == null || !(iin instanceof ILogRecorder)) {
            return new LogRecorderProxy(obj);
        }
        return (ILogRecorder) iin;
    }

    public LogRecorderStub() {
        // Registration is what lets asInterface return this object directly instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_getStatus:
                data.enforceInterface(DESCRIPTOR);
                int _result = getStatus();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_openRecorder:
                data.enforceInterface(DESCRIPTOR);
                int _result2 = openRecorder();
                reply.writeNoException();
                reply.writeInt(_result2);
                return true;
            case TRANSACTION_closeRecorder:
                data.enforceInterface(DESCRIPTOR);
                int _result3 = closeRecorder();
                reply.writeNoException();
                reply.writeInt(_result3);
                return true;
            case TRANSACTION_getLogFilePath:
                data.enforceInterface(DESCRIPTOR);
                String _result4 = getLogFilePath();
                reply.writeNoException();
                reply.writeString(_result4);
                return true;
            // Replies with the descriptor only, without an interface check.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes not listed here fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
