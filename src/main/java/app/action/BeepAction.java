/*
 * Sounds the device beeper in the mode given at construction and turns a remote failure into
 * CallServiceException; the content argument is ignored.
 */
package app.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.BeeperModeEnum;

public class BeepAction extends ServiceRequest {

    public static final String TAG = "BeepAction";
    public BeeperModeEnum mode;

    public BeepAction(BeeperModeEnum mode) {
        this.mode = mode;
    }

    @Override
    public void execute(String content) throws CallServiceException {
        try {
            // The mode must be non-null, because its toInt value is what the service receives.
            ServiceAction.getInstance().getDeviceService().getBeeper().beep(mode.toInt());
        } catch (RemoteException e) {
            Log.e(TAG, "beep with remote exception", e);
            throw new CallServiceException();
        }
    }

}
