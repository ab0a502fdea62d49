/*
 * Connects the serial port driver with the given id to the given device path and stores the
 * driver's return value in mRet; execute ignores its argument.
 */
package serialport.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class ConnectAction extends ServiceRequest {
	public int portId;
	public String devicePath;
	public static final String TAG = "ConnectAction";

	public ConnectAction(String path, int id) {
		devicePath = path;
		portId = id;
	}

	@Override
	public void execute(String arg0) throws CallServiceException {
		try {
			mRet = ServiceAction.getInstance().getDeviceService()
					.getSerialPortDriver(portId).connect(devicePath);
		} catch (RemoteException e) {
			// On a RemoteException, mRet is left unchanged and the cause survives only in this
			// log.
			Log.e(TAG, "serialport connect with remote exception", e);
			throw new CallServiceException();
		}
	}

}
