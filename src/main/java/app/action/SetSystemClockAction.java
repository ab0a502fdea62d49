/*
 * Stores a clock string given at construction and forwards it unchanged to the device service's
 * setSystemClock, logging binder failures and rethrowing them as CallServiceException.
 */
package app.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class SetSystemClockAction extends ServiceRequest {
	public static final String TAG = "SetSystemClockAction";
	/**
	 * Forwarded without parsing or any format check.
	 */
	public String systemClock;

	public SetSystemClockAction(String time) {
		systemClock = time;
	}

	@Override
	public void execute(String callbackID) throws CallServiceException {
		try {
			ServiceAction.getInstance().getDeviceService().setSystemClock(systemClock);
		} catch (RemoteException e) {
			Log.e(TAG, "setsystemclock with remote exception", e);
			throw new CallServiceException();
		}
	}
	
	
}
