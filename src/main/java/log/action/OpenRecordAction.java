/*
 * Opens the device log recorder through the device service, saves the returned value in the
 * inherited mRet and logs it at error level.
 */
package log.action;

import app.action.ServiceAction;
import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class OpenRecordAction extends ServiceRequest {
    public static final String actionName = "OpenRecordAction";

    @Override
    public void execute(String params) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getLogRecorder().openRecorder();
            Log.e(actionName, "openRecorder result:" + mRet);
        } catch (RemoteException e) {
            Log.e(actionName, "openRecorder with remote exception", e);
            // Callers get only CallServiceException; the original RemoteException is kept only in
            // the log line above.
            throw new CallServiceException();
        }
    }
}
