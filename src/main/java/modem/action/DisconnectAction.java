/*
 * Asks the device service's modem driver to disconnect the current link; a RemoteException is
 * logged and reported to the caller as CallServiceException.
 */
package modem.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import app.action.ServiceAction;

public class DisconnectAction extends ServiceRequest{
	public static final String NAME = "DisconnectAction";
	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			ServiceAction.getInstance().getDeviceService().getModemDriver().disconnect();
		} catch (RemoteException e) {
			Log.e(NAME, "disconnect with remote exception", e);
			throw new CallServiceException();
		}
	}
}
