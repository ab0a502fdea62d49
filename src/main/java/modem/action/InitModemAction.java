/*
 * Passes the caller's Bundle unchanged to the modem driver's initModem through the device service,
 * so the bundle's keys are whatever the driver expects. A RemoteException is logged and turned
 * into CallServiceException.
 */
package modem.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import app.action.ServiceAction;
import modem.ipc.ModemDriver;

public class InitModemAction extends ServiceRequest{
	public static final String NAME = "InitModemAction";

	public Bundle bundle;
	public InitModemAction(Bundle bundle) {
		this.bundle = bundle;
	}
	
	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			ModemDriver modem = ServiceAction.getInstance().getDeviceService().getModemDriver();
			modem.initModem(bundle);
		} catch (RemoteException e) { 
			Log.e(NAME, "initmodem with remote exception", e);
			throw new CallServiceException();
		}
	}
}
