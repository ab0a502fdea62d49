/*
 * Server side of the LED binder interface: subclasses implement setLed, and onTransact decodes
 * incoming parcels and calls it. asInterface gives callers a LedDriver for any IBinder. If the
 * binder object lives in the same process, it returns that object. Otherwise it returns a
 * LedDriverProxy that marshals each call over the binder.
 */
package app.led;

import android.os.IBinder;

public abstract class LedDriverStub extends android.os.Binder implements LedDriver {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.led.LEDDriver";
    public static final int TRANSACTION_SET_LED = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public LedDriverStub(){
        // Registering under DESCRIPTOR is what lets queryLocalInterface find this object in
        // asInterface.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static LedDriver asInterface(android.os.IBinder obj){
        if ((obj==null)) {
            return null;
        }
        // A non-null local match means the object is in this process, so calls go to it directly
        // without parceling; a null binder yields null.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin!=null)&&(iin instanceof LedDriver))) {
            return ((LedDriver)iin);
        }
        return new LedDriverProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            // INTERFACE_TRANSACTION answers descriptor queries with DESCRIPTOR.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_SET_LED: {
                // Reads in the order the proxy writes: the token, then the index, then the flag,
                // where any non-zero int means on.
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                boolean _arg1;
                _arg1 = (0!=data.readInt()); 
                this.setLed(_arg0, _arg1);
                // Writing no exception lets the proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
            default: {
                // Other codes go to Binder's handling of the standard transactions.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
