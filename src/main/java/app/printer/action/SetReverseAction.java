/*
 * Turns on reverse printing by sending the printer a Bundle with a single "reverse" entry set to
 * true. This class has no way to switch it off, and nothing is stored in mRet.
 */
package app.printer.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import app.printer.Printer2;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class SetReverseAction extends ServiceRequest {
    public static final String TAG = "SetReverseAction";

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            Printer2 printer = ServiceAction.getInstance().getDeviceService().getPrinter();
            Bundle config = new Bundle();
            config.putBoolean("reverse", true);
            printer.setConfig(config);
        } catch (RemoteException e) {
            // The rethrown exception does not carry e, so this log entry is the only trace of the
            // remote failure.
            Log.e(TAG, "printer setconfig with remote exception", e);
            throw new CallServiceException();
        }
    }
}
