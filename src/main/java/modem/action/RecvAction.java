/*
 * Passes the caller's byte array to the modem driver's recv and keeps the driver's return value in
 * the inherited mRet; a RemoteException is logged and reported as CallServiceException.
 */
package modem.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import app.action.ServiceAction;

public class RecvAction extends ServiceRequest{
	public static final String NAME = "InitModemAction";
	
	public byte[] data;
	public RecvAction(byte[] data) {
		this.data = data;
	}

	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			mRet = ServiceAction.getInstance().getDeviceService().getModemDriver().recv(data);
		} catch (RemoteException e) { 
			Log.e(NAME, "recv with remote exception", e);
			throw new CallServiceException();
		}
	}
}
