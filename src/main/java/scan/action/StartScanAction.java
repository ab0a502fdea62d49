/*
 * Starts a scan through getLorreVel().startScan with the stored timeout. The caller's
 * ScanResultListener is wrapped in a ScanResultForwarder, so results come back through that stub.
 */
package scan.action;

import app.action.ServiceAction;

import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import scanner.ScanResultListener;

@SuppressWarnings("hiding")
public class StartScanAction extends ServiceRequest {

    public static final String TAG = "StartScanAction";
    public int timeout;
    public ScanResultListener listener;

    public StartScanAction(int timeout, ScanResultListener obj) {
        this.timeout = timeout;
        this.listener = obj;
    }

    @Override
    public void execute(String type) throws CallServiceException {
        try {
            // A new forwarder is made on every execute, so each scan gets its own callback object.
            // A RemoteException is logged and rethrown as CallServiceException.
            ScanResultForwarder wrapper = new ScanResultForwarder(this,listener);
            ServiceAction.getInstance().getDeviceService().getLorreVel().startScan(timeout, wrapper);
        } catch (RemoteException e) {
            Log.e(TAG, "startscan with remote exception", e);
            throw new CallServiceException();
        }
    }

}
