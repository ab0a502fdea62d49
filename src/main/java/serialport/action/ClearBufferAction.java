/*
 * Clears the buffer of the serial port driver chosen by the id given at construction. Unlike the
 * connect and send actions, it stores no result in mRet, so success shows only as the absence of
 * CallServiceException, which replaces any logged RemoteException.
 */
package serialport.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class ClearBufferAction extends ServiceRequest {
	public int portId;
	public static final String TAG = "ClrBufferAction";

	public ClearBufferAction(int id) {
		portId = id;
	}

	@Override
	public void execute(String arg0) throws CallServiceException {
		try {
			ServiceAction.getInstance().getDeviceService()
					.getSerialPortDriver(portId).clrBuffer();
		} catch (RemoteException e) {
			Log.e(TAG, "clrbuffer with remote exception", e);
			throw new CallServiceException();
		}
	}

}
