/*
 * Binder callback interface with one int result, passed to CashBox.openCashBox as a binder.
 */
package cashbox2;

import android.os.IInterface;
import android.os.RemoteException;

public interface CashBoxListener extends IInterface {
     void onOpenResult(int result)throws RemoteException;
}
