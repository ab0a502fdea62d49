/*
 * Reads from one serial port by passing the caller's array, length and timeout straight to the
 * driver's recv and storing its return value in mRet; execute ignores its argument.
 */
package serialport.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class RecvAction extends ServiceRequest {
	public int length;
	public long timeout;
	public byte[] data;
	public int portId;
	public static final String TAG = "RecvAction";

	public RecvAction(byte[] array, int num, long time, int id) {
		data = array;
		length = num;
		timeout = time;
		portId = id;
	}

	@Override
	public void execute(String arg0) throws CallServiceException {
		try {
			mRet = ServiceAction.getInstance().getDeviceService()
					.getSerialPortDriver(portId)
					.recv(data, length, timeout);
		} catch (RemoteException e) {
			// A RemoteException is logged and turned into CallServiceException, leaving mRet as it
			// was.
			Log.e(TAG, "serialport recv with remote exception", e);
			throw new CallServiceException();
		}
	}
}
