/*
 * Receiving side of ScannedListener: a Binder that decodes SCAN_RESULT_TRANSACTION parcels and
 * calls the onScanResult that a subclass implements. asInterface gives callers either that local
 * object or a ScannedListenerProxy when the binder lives in another process.
 */
package scanner2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ScannedListenerStub extends Binder implements ScannedListener {

    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.scanner.OnScannedListener";
    public static final int SCAN_RESULT_TRANSACTION = 1;

    public ScannedListenerStub() {
        // Lets queryLocalInterface find this object, so callers in the same process skip
        // parceling.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static ScannedListener asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(
                DESCRIPTOR);
        if (((iin != null) && (iin instanceof ScannedListener))) {
            return ((ScannedListener) iin);
        }
        return new ScannedListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
                              int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case SCAN_RESULT_TRANSACTION: {
                // Rejects a parcel whose leading token is not DESCRIPTOR before any argument is
                // read.
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                byte[] _arg1;
                _arg1 = data.createByteArray();
                this.onScanResult(type, _arg1);
                // Written only after onScanResult returns, so the caller's blocking transact waits
                // until the callback has finished.
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

}
