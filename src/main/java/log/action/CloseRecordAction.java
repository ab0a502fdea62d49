/*
 * Closes the device log recorder through the device service, stores its return value in the
 * inherited mRet and logs that value at error level.
 */
package log.action;

import app.action.ServiceAction;
import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class CloseRecordAction extends ServiceRequest {
    public static final String actionName = "CloseRecordAction";

    @Override
    public void execute(String params) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getLogRecorder().closeRecorder();
            Log.e(actionName, "CloseRecord result:" + mRet);
        } catch (RemoteException e) {
            Log.e(actionName, "CloseRecord with remote exception", e);
            // The RemoteException is only logged above; it is not passed to the thrown
            // CallServiceException.
            throw new CallServiceException();
        }
    }
}
