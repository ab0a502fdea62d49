/*
 * Fetches the log file path from the device service's log recorder, stores it in the inherited
 * mRet and logs it at error level.
 */
package log.action;

import app.action.ServiceAction;
import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class GetLogFilePathAction extends ServiceRequest {

    public static final String actionName = "GetLogFilePathAction";

    @Override
    public void execute(String params) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getLogRecorder().getLogFilePath();
            Log.e(actionName, "GetLogFilePath path:" + mRet);
        } catch (RemoteException e) {
            Log.e(actionName, "GetLogFilePath with remote exception", e);
            // Callers see only CallServiceException; the RemoteException and its stack trace
            // survive only in the log line above.
            throw new CallServiceException();
        }
    }
}
