/*
 * Server side of the beep binder call: a subclass implements beep, and onTransact unpacks the
 * duration from each incoming parcel and calls it. asInterface gives callers the local object when
 * the binder lives in the same process, and otherwise a BeeperProxy that marshals calls across
 * processes.
 */
package beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BeeperStub extends Binder implements Beeper {

    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.beeper.Beeper";

    static final int TRANSACTION_beep = FIRST_CALL_TRANSACTION;

    public BeeperStub(){
        this.attachInterface(this,DESCRIPTOR);
    }

    public static Beeper asInterface(IBinder binder){
        if(binder == null){
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if(iInterface != null && iInterface instanceof Beeper){
            return (Beeper)iInterface;
        }
        return new BeeperProxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code){
            case INTERFACE_TRANSACTION:{
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_beep: {
                // This throws SecurityException unless the caller first wrote the same descriptor,
                // as BeeperProxy does.
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.beep(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
