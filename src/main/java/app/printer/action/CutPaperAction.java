/*
 * Asks the device service's printer to cut paper and stores no result. A RemoteException from the
 * call is logged and rethrown as CallServiceException, so callers see only that SDK exception
 * type.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class CutPaperAction extends ServiceRequest {
    public static final String TAG = "CutPaperAction";

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            ServiceAction.getInstance().getDeviceService().getPrinter().cutPaper();
        } catch (RemoteException e) {
            Log.e(TAG, "cutpaper with remote exception", e);
            throw new CallServiceException();
        }
    }
}
