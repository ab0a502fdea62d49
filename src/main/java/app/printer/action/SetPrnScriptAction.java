/*
 * Hands a named script to the printer service's appendScript and keeps the returned value in the
 * inherited mRet. That value is also logged after each successful call, and a RemoteException
 * becomes CallServiceException.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

/**
 * 说明：设置模板数据
 */
public class SetPrnScriptAction extends ServiceRequest {
    public static final String TAG = "SetPrnScriptAction";

    public String scriptName;
    public String script;

    /**
     * Both strings are stored as given, with no null or empty check before they reach the service.
     */
    public SetPrnScriptAction(String scriptName, String script) {
        this.scriptName = scriptName;
        this.script = script;
    }

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getPrinter().appendScript(scriptName, script);
            Log.e(TAG, "SetPrnScriptAction to service mRet :" + mRet);
        } catch (RemoteException e) {
            Log.e(TAG, "SetPrnScriptAction with remote exception", e);
            throw new CallServiceException();
        }
    }

}
