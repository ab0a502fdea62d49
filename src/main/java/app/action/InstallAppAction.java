/*
 * Asks the remote device service to install an app, passing the app id, save path and update
 * number as given; nothing is stored in mRet and content is ignored.
 */
package app.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class InstallAppAction extends ServiceRequest {

    public static final String TAG = "InstallAppAction";
    public String appId = null;
    public String savePath = null;
    public String updateNum = null;

    /**
     * 安装app
     */
    public InstallAppAction(String appId, String savePath, String updateNum) {
        this.appId = appId;
        this.savePath = savePath;
        this.updateNum = updateNum;
    }

    @Override
    public void execute(String content) throws CallServiceException {
        try {
            // The fields go on as given, nulls included; a RemoteException is logged and rethrown
            // as CallServiceException.
            ServiceAction.getInstance().getDeviceService().installApp(appId, savePath, updateNum);
        } catch (RemoteException e) {
            Log.e(TAG, "installapp with remote exception", e);
            throw new CallServiceException();
        }
    }
}
