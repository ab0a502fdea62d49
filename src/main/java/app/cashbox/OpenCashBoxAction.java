/*
 * Asks the device service's cash box driver to open the drawer. It hands over the listener that
 * later receives the result code. The request string passed to execute is not read.
 */
package app.cashbox;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class OpenCashBoxAction  extends ServiceRequest {
    public static final String TAG= "OpenCashBoxAction";

    public CashBoxListenerImpl cashBoxListener;

    public OpenCashBoxAction(CashBoxListenerImpl cashBoxListener){
        this.cashBoxListener = cashBoxListener;
    }

    @Override
    public void execute(String requestObj) throws CallServiceException {
        try {
            Log.d(TAG, TAG+" start");
            ServiceAction
                    .getInstance()
                    .getDeviceService()
                    .getCashBoxDriver()
                    .openCashBox(cashBoxListener);
        } catch (RemoteException e) {
            // A RemoteException from the service call is only printed, and no result reaches the
            // listener in that case.
            e.printStackTrace();
        }
    }
}
