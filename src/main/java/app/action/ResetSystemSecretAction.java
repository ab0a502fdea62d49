/*
 * Asks the device service to reset the system secret, and turns a binder RemoteException into a
 * CallServiceException so callers deal with only one exception type.
 */
package app.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class ResetSystemSecretAction extends ServiceRequest {
	public static final String TAG = "ResetSystemSecretAction";
	@Override
	public void execute(String callbackID) throws CallServiceException {
		try {
			ServiceAction.getInstance().getDeviceService().resetSystemSecret();
		} catch (RemoteException e) {
			Log.e(TAG, "ResetSystemSecretAction with remote exception", e);
			// The RemoteException reaches only the log; the thrown exception carries no cause.
			throw new CallServiceException();
		}
	}

}
