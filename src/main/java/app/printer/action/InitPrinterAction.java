/*
 * Calls the printer's initPrinter through the device service and stores its return value in the
 * inherited mRet. The appid argument is ignored, and a RemoteException is logged, then surfaced as
 * CallServiceException.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class InitPrinterAction extends ServiceRequest {
    public static final String TAG = "InitPrinterAction";

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getPrinter().initPrinter();
        } catch (RemoteException e) {
            Log.e(TAG, "initprinter with remote exception", e);
            throw new CallServiceException();
        }
    }

}
