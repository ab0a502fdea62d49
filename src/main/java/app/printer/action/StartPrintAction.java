/*
 * Starts printing through the device service and passes a PrintResultForwarder. The result code
 * arrives later through the caller's PrintListener rather than in mRet, and a RemoteException
 * becomes CallServiceException.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import printer.PrintListener;

public class StartPrintAction extends ServiceRequest {
    public static final String TAG = "StartPrintAction";

    public PrintListener callback;

    public StartPrintAction(PrintListener callback) {
        this.callback = callback;
    }

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            // A new forwarder is made on each execution, tying that call's result to this action
            // and its callback.
            ServiceAction.getInstance().getDeviceService().getPrinter().startPrint(new PrintResultForwarder(this, callback));
        } catch (RemoteException e) {
            Log.e(TAG, "startprint with remote exception", e);
            throw new CallServiceException();
        }
    }
}
