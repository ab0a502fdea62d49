/*
 * Reports in mRet whether a contact IC card is present by asking the ServiceAction singleton's
 * extra service. With no extra service it answers false without a call, and a RemoteException is
 * logged and rethrown as CallServiceException.
 */
package app.action2;

import app.action.ServiceAction;
import action.ServiceRequest;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

/**
 * @description 检测接触式IC卡 <br>
 */
public class CheckIcCardInsertAction extends ServiceRequest {
    public static final String TAG = "CheckIcCardInsertAction";

    @Override
    public void execute(String parameter) throws CallServiceException {
        if (ServiceAction.getInstance().getExtraService() == null) {
            mRet = false;
            return;
        }

        try {
            mRet = ServiceAction.getInstance().getExtraService().isCardExists();
        } catch (RemoteException e) {
            Log.e(TAG, "iccardexists with remote exception", e);
            throw new CallServiceException();
        }
    }
}
