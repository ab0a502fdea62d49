/*
 * Receiving side of LorreVel: onTransact unpacks each incoming call by its code and hands it to
 * initScanner, startScan or stopScan, which a concrete subclass implements. asInterface gives
 * callers the local object when the binder is in the same process and a LorreVelProxy otherwise.
 * Arguments are read in exactly the order the caller wrote them, because a Parcel carries no field
 * names.
 */
package scanner2;

public abstract class LorreVelStub extends android.os.Binder implements scanner2.LorreVel {
    /**
     * Token that callers write first and enforceInterface checks on each call, so both sides must
     * use the same string.
     */
    public static final java.lang.String DESCRIPTOR = "com.dorsaza.upos.uapi.device.scanner.LorreVel";

    public static final int INIT_SCANNER_TRANSACTION = 1;
    public static final int START_SCAN_TRANSACTION = 2;
    public static final int STOP_SCAN_TRANSACTION = 3;

    public LorreVelStub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface can
        // find it for in-process callers.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static scanner2.LorreVel asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof scanner2.LorreVel))) {
            return ((scanner2.LorreVel) iin);
        }
        return new scanner2.LorreVelProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case INIT_SCANNER_TRANSACTION: {
                data.enforceInterface(DESCRIPTOR);
                android.os.Bundle _arg0;
                // A leading int says whether a Bundle follows: 0 gives a null Bundle, and any
                // other value means the Bundle's contents come next.
                if (0 != data.readInt()) {
                    _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.initScanner(_arg0);
                reply.writeNoException();
                return true;
            }
            case START_SCAN_TRANSACTION: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                // The timeout is read before the listener binder, matching the caller's write
                // order; a null binder becomes a null listener.
                int _result = this.startScan(_arg0, scanner2.ScannedListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case STOP_SCAN_TRANSACTION: {
                data.enforceInterface(DESCRIPTOR);
                this.stopScan();
                reply.writeNoException();
                return true;
            }
        }
        // Codes other than the four above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
