/*
 * Binder interface with one open call that hands the callee a CashBoxListener binder to call back.
 */
package cashbox2;

import android.os.IInterface;
import android.os.RemoteException;

public interface CashBox extends IInterface {
    void openCashBox(CashBoxListener listener)throws RemoteException;
}
