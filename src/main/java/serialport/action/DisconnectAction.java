/*
 * Disconnects the serial port driver with the given id and stores its return value in mRet.
 * execute ignores its argument, and a RemoteException is logged and then rethrown as
 * CallServiceException.
 */
package serialport.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class DisconnectAction extends ServiceRequest {
	public int portId;
	public static final String TAG = "DisconnectAction";

	public DisconnectAction(int id) {
		portId = id;
	}

	@Override
	public void execute(String arg0) throws CallServiceException {
		try {
			mRet = ServiceAction.getInstance().getDeviceService()
					.getSerialPortDriver(portId).disconnect();
		} catch (RemoteException e) {
			Log.e(TAG, "serialport disconnect with remote exception", e);
			throw new CallServiceException();
		}
	}
}
