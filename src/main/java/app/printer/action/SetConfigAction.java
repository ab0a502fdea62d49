/*
 * Passes a caller-supplied Bundle of printer settings to the printer's setConfig. A null or empty
 * bundle skips the service call and returns normally, so the caller gets no error for it.
 */
package app.printer.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class SetConfigAction extends ServiceRequest {
    public static final String TAG = "SetConfigAction";

    public Bundle config;

    public SetConfigAction(Bundle config) {
        this.config = config;
    }

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            // No mRet is set on either branch, so this action reports no status beyond success or
            // a thrown CallServiceException.
            if (config != null && !config.isEmpty()) {
                ServiceAction.getInstance().getDeviceService().getPrinter().setConfig(config);
            } else {
                Log.d(TAG, "bundle is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "printer setconfig with remote exception", e);
            throw new CallServiceException();
        }
    }
}
