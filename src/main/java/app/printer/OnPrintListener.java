/*
 * One-method binder callback that delivers a print call's int result code.
 */
package app.printer;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnPrintListener extends IInterface {
    void onPrintResult(int retCode) throws RemoteException;
}
