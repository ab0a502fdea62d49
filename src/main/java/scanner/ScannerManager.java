/*
 * Entry point for scanner calls. initScanner, startScan and stopScan each first require a
 * ServiceAction instance in the LOGINED state; otherwise they log and throw SdkException. When the
 * check passes, each runs the matching scan action. startScan also rejects a null listener and
 * wraps it so results arrive on the main thread.
 */
package scanner;

import app.action.ServiceAction;
import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import printer4.BaseCallback2;
import scan.action.InitScannerAction;
import scan.action.StartScanAction;
import scan.action.StopScanAction;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class ScannerManager implements BaseCallback2 {

    public static final String TAG = "ScannerManager";
    public Context mContext;

    public ScannerManager() {

    }


    public void initContext(Context context) {
        mContext = context;
    }

    public void initScanner(Bundle bundle) throws SdkException, CallServiceException {
        // Example: with no instance the first test is true, and with an instance in any state
        // other than LOGINED the second is. Either way the call logs and throws before any action
        // runs.
        if (ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in ScannerManager initScanner");
            // The state is logged only when an instance exists, because calling getState on null
            // would throw.
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }
        // The Bundle is passed unchanged to InitScannerAction.
        new InitScannerAction(bundle).execute(null);
    }


    public void startScan(int timeout, ScanResultListener listener) throws SdkException, CallServiceException {
        if (ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in ScannerManager startScan");
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }
        // This is checked after the login test, so a logged-out call with a null listener fails on
        // the login check first.
        if (null == listener) {
            throw new SdkException();
        }
        // The action receives the wrapper, so each result is posted to the main thread instead of
        // going straight to the caller's listener.
        listener = new MainThreadScanListener(listener);
        new StartScanAction(timeout, listener).execute(null);
    }


    public void stopScan() throws SdkException, CallServiceException {
        if (ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in ScannerManager stopScan");
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }
        new StopScanAction().execute(null);
    }
}
