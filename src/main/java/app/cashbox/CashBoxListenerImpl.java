/*
 * Logs the remote cash box open result and passes its return code to the listener given at
 * construction.
 */
package app.cashbox;

import android.os.RemoteException;
import android.util.Log;

import cashbox2.CashBoxListenerStub;
import cashbox2.CashBoxListener;

public class CashBoxListenerImpl extends CashBoxListenerStub{

    public static final String TAG= "OnCashBoxListenerImpl";

    public CashBoxListener callback;

    public CashBoxListenerImpl(CashBoxListener callback){
        this.callback = callback;
    }

    @Override
    public void onOpenResult(int i) throws RemoteException {
        Log.d(TAG,"onOpenResult retCode:"+i);
        // A null callback from the constructor fails here with a NullPointerException.
        callback.onOpenResult(i);
    }
}
