/*
 * Asks the remote device service to authenticate with the data given at construction and, on a
 * non-null reply, stores in mRet a map whose single "AUTHDATA" entry holds the reply's value.
 */
package app.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.util.HashMap;
import java.util.Map;

public class AuthDeviceAction extends ServiceRequest {

    public static final String TAG = "AuthDeviceAction";
    public String authData = null;
    public AuthDeviceAction(String authData){
        this.authData = authData;
    }
    @Override
    public void execute(String content) throws CallServiceException {
        Bundle authResult;
        try {
            authResult = ServiceAction.getInstance().getDeviceService().authDevice(authData);
        } catch (RemoteException e) {
            Log.e(TAG, "AuthDeviceAction with remote exception", e);
            throw new CallServiceException();
        }
        // A null reply returns at once without touching mRet, so mRet keeps whatever it held
        // before.
        if (authResult == null) {
            return;
        }
        Map<String, String> outData = new HashMap<String, String>();
        String authModuleData = authResult.getString("AUTHDATA");
        // A missing key becomes an empty string, so readers of the map never see null here.
        if (authModuleData == null) {
            authModuleData = "";
        }
        outData.put("AUTHDATA", authModuleData);
        mRet = outData;
    }
}
