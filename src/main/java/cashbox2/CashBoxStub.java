/*
 * Server side of the open call: a subclass implements openCashBox, and onTransact rebuilds the
 * caller's listener from the parcel before invoking it. asInterface returns the local object
 * within one process and a CashBoxProxy otherwise. The descriptor differs from the listener's, so
 * the two binders are told apart.
 */
package cashbox2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CashBoxStub extends Binder implements CashBox {

    public static final String DESCRIPTOR="com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver";

    static final int TRANSACTION_openCashBox=IBinder.FIRST_CALL_TRANSACTION;

    public CashBoxStub(){
        this.attachInterface(this,DESCRIPTOR);
    }


    public static CashBox asInterface(IBinder binder){
        if(binder == null){
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if(iInterface != null && iInterface instanceof CashBox ){
            return (CashBox)iInterface;
        }
        return new CashBoxProxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code){
            case INTERFACE_TRANSACTION:{
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_openCashBox:{
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a raw binder. Wrapping it gives a proxy whose
                // onOpenResult calls reach the caller's CashBoxListenerStub, or null when no
                // listener was sent.
                CashBoxListener listener=CashBoxListenerStub.asInterface(data.readStrongBinder());
                this.openCashBox(listener);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
