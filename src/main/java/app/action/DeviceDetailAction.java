/*
 * Fetches the device detail bundle from the remote service and copies every entry into a
 * JSONObject that is left in mRet; a null bundle leaves mRet unchanged.
 */
package app.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class DeviceDetailAction extends ServiceRequest {

    public static final String TAG = "GetDeviceDetailAction";

    @Override
    public void execute(String content) throws CallServiceException {
        Bundle deviceDetail;
        try {
            deviceDetail = ServiceAction.getInstance().getDeviceService().getDevDetail();
        } catch (RemoteException e) {
            Log.e(TAG, "getDeviceDetail with remote exception", e);
            throw new CallServiceException();
        }
        if (deviceDetail == null) {
            return;
        }
        JSONObject deviceData = new JSONObject();
        // keySet comes back as a raw Set, so each key is cast to String below.
        Set keys = deviceDetail.keySet();
        for (Object key : keys) {
            String keyValue = (String) key;
            try {
                // Each value is cast to String, so the bundle is expected to carry only strings; a
                // key whose put throws JSONException is printed and skipped while the rest are
                // still copied.
                deviceData.put(keyValue, (String) deviceDetail.get(keyValue));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mRet = deviceData;
    }
}
