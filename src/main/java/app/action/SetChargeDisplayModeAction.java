/*
 * Holds one boolean fixed at construction and hands it to the device service's
 * setChargeDisplayMode when executed, logging binder failures and reporting them as
 * CallServiceException.
 */
package app.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class SetChargeDisplayModeAction extends ServiceRequest {
	/**
	 * The constructor always assigns this, so the false initializer is replaced before execute can
	 * run.
	 */
	public boolean chargeDisplayMode = false;
	public static final String TAG = "SetChargeDisplayModeAction";

	public SetChargeDisplayModeAction(boolean mode) {
		this.chargeDisplayMode = mode;
	}

	@Override
	public void execute(String callbackID) throws CallServiceException {
		try {
			ServiceAction.getInstance().getDeviceService().setChargeDisplayMode(chargeDisplayMode);
		} catch (RemoteException e) {
			Log.e(TAG, "SetChargeDisplayMode with remote exception", e);
			throw new CallServiceException();
		}

	}

}
