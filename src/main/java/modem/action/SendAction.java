/*
 * Sends the caller's byte array through the modem driver and keeps the driver's return value in
 * the inherited mRet; a RemoteException is logged and reported as CallServiceException.
 */
package modem.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import app.action.ServiceAction;

public class SendAction extends ServiceRequest{
	public static final String NAME = "SendAction";
	
	public byte[] data;
	public SendAction(byte[] data) {
		this.data = data;
	}

	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			mRet = ServiceAction.getInstance().getDeviceService().getModemDriver().send(data);
		} catch (RemoteException e) { 
			Log.e(NAME, "send with remote exception", e);
			throw new CallServiceException();
		}
	}
}
