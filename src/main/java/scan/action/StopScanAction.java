/*
 * When execute runs, ends a scan through the device service's getLorreVel().stopScan. Any
 * RemoteException is logged with its trace and rethrown as a CallServiceException with no cause.
 */
package scan.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

@SuppressWarnings("hiding")
public class StopScanAction extends ServiceRequest {

	public static final String TAG = "StopScanAction";

	@Override
	public void execute(String type) throws CallServiceException
    {

    	try {
			ServiceAction.getInstance().getDeviceService().getLorreVel().stopScan();
		} catch (RemoteException e) {
            Log.e(TAG, "stopscan with remote exception", e);
            throw new CallServiceException();
		}
    }

}
