/*
 * Queries the modem driver's connection state through the device service and stores the answer in
 * the inherited mRet; a RemoteException is logged and becomes CallServiceException.
 */
package modem.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import app.action.ServiceAction;

public class IsConnectedAction extends ServiceRequest{
	public static final String NAME = "IsConnectedAction";
	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			mRet = ServiceAction.getInstance().getDeviceService().getModemDriver().isConnected();
		} catch (RemoteException e) {
			Log.e(NAME, "isConnected with remote exception", e);
			throw new CallServiceException();
		}
	}
}
