/*
 * Sends a whole template string to the printer's setPrnTplText and stores the reply in the
 * inherited mRet. The template is passed unchanged and unchecked, and remote failures are logged
 * and rethrown as CallServiceException.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class SetPrnTplTextAction extends ServiceRequest {
    public static final String TAG = "setPrnTplTextAction";

    public String template;

    public SetPrnTplTextAction(String template) {
        this.template = template;
    }

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getPrinter().setPrnTplText(this.template);
        } catch (RemoteException e) {
            Log.e(TAG, "appendprnstr with remote exception", e);
            throw new CallServiceException();
        }
    }

}
