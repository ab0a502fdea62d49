/*
 * Sends bytes from a caller-supplied array to one serial port and stores the driver's return value
 * in mRet; execute ignores its argument. The driver is looked up before the array is checked, so
 * the lookup happens even when nothing is sent.
 */
package serialport.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import app.serialport.driver.SerialPortDriver;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class SendAction extends ServiceRequest {
	public byte[] data;
	public int length;
	public int portId;
	public static final String TAG = "SendAction";

	public SendAction(byte[] array, int num, int id) {
		data = array;
		length = num;
		portId = id;
	}

	@Override
	public void execute(String arg0) throws CallServiceException {
		try {
			SerialPortDriver driver = ServiceAction.getInstance()
					.getDeviceService().getSerialPortDriver(portId);
			// A null or empty array skips the send and reports 0 bytes sent; length itself is never
			// checked against data.length.
			if (null != data && data.length > 0)
				mRet = driver.send(data, length);
			else
				mRet = 0;
		} catch (RemoteException e) {
			// The RemoteException, whether from the lookup or the send, appears only in this log;
			// the thrown CallServiceException is built without it.
			Log.e(TAG, "seralport send with remote exception", e);
			throw new CallServiceException();
		}
	}
}
