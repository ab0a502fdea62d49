/*
 * Reads the printer status through the device service and keeps it in the inherited mRet, so the
 * status exists only after execute returns normally. A RemoteException is logged and rethrown as
 * CallServiceException.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class GetStatusAction extends ServiceRequest {
    public static final String TAG = "GetStatusAction";

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getPrinter().getStatus();
        } catch (RemoteException e) {
            Log.e(TAG, "getstatus with remote exception", e);
            throw new CallServiceException();
        }
    }

}
