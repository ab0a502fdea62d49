/*
 * When execute runs, asks the device service's getLorreVel() object to initialise the scanner with
 * the Bundle given at construction.
 */
package scan.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

@SuppressWarnings("hiding")
public class InitScannerAction extends ServiceRequest {

	public static final String TAG = "InitScannerAction";
	public Bundle config;

	public InitScannerAction(Bundle config)
	{
		this.config = config;
	}

	@Override
	public void execute(String type) throws CallServiceException
    {

    	try {
			// A RemoteException from the remote call is logged with its stack trace and replaced
			// by a CallServiceException that carries no cause.
			ServiceAction.getInstance().getDeviceService().getLorreVel().initScanner(config);
		} catch (RemoteException e) {
            Log.e(TAG, "initscanner with remote exception", e);
            throw new CallServiceException();
		}
    }

}
