/*
 * Asks the device service's modem driver to clear its buffer; a RemoteException is logged and then
 * reported to the caller as CallServiceException.
 */
package modem.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import app.action.ServiceAction;

public class ClearBufferAction extends ServiceRequest{
	public static final String NAME = "ClrBufferAction";
	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			ServiceAction.getInstance().getDeviceService().getModemDriver().clrBuffer();
		} catch (RemoteException e) {
			Log.e(NAME, "clrBuffer with remote exception", e);
			throw new CallServiceException();
		}
	}
}
