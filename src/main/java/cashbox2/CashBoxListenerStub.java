/*
 * Receiving side of the listener callback: a subclass implements onOpenResult, and onTransact
 * reads the int from each incoming parcel and passes it on. CashBoxStub uses asInterface to turn a
 * received binder back into a listener. It returns the local object in the same process and a
 * CashBoxListenerProxy otherwise.
 */
package cashbox2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CashBoxListenerStub extends Binder implements CashBoxListener {

    public static final String DESCRIPTOR="com.dorsaza.upos.uapi.device.cashbox.CashBoxListener";


    /**
     * This has the same value as CashBoxStub's code without clashing, because each code is read
     * only by the binder it is sent to.
     */
    static final int TRANSACTION_onOpenResult = IBinder.FIRST_CALL_TRANSACTION;

    public CashBoxListenerStub(){
        this.attachInterface(this,DESCRIPTOR);
    }

    public static CashBoxListener asInterface(IBinder binder){
        if(binder == null){
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if(iInterface != null && iInterface instanceof CashBoxListener){
            return (CashBoxListener)iInterface;
        }
        return new CashBoxListenerProxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code){
            case INTERFACE_TRANSACTION:{
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onOpenResult:{
                 data.enforceInterface(DESCRIPTOR);
                 int result=data.readInt();
                 this.onOpenResult(result);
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
