/*
 * Queries the device log recorder's status through the device service, keeps the result in the
 * inherited mRet and logs it at error level.
 */
package log.action;

import app.action.ServiceAction;
import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class GetStatusAction extends ServiceRequest {
    public static final String actionName = "GetStatusAction";

    @Override
    public void execute(String params) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getLogRecorder().getStatus();
            Log.e(actionName, "getStatus result:" + mRet);
        } catch (RemoteException e) {
            Log.e(actionName, "GetStatus with remote exception", e);
            // The RemoteException is only logged above; the thrown CallServiceException is built
            // without it.
            throw new CallServiceException();
        }
    }
}
