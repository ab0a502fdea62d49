/*
 * Builds a map from module to value out of the remote device-info bundle and stores it in mRet; a
 * null bundle leaves mRet unchanged.
 */
package app.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.ModuleEnum;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoAction extends ServiceRequest {

    public static final String TAG = "ReadSNAction";

    @Override
    public void execute(String content) throws CallServiceException {
        Bundle devInfo;
        try {
            devInfo = ServiceAction.getInstance().getDeviceService().getDevInfo();
        } catch (RemoteException e) {
            Log.e(TAG, "getdevinfo with remote exception", e);
            throw new CallServiceException();
        }
        if (devInfo == null) {
            return;
        }

        // Every ModuleEnum value is tried; the bundle is looked up by the enum's toString, and
        // modules without a matching key are left out of the map rather than mapped to null.
        Map<ModuleEnum, String> outData = new HashMap<ModuleEnum, String>();
        for(ModuleEnum moduleEnum : ModuleEnum.values()) {
            // SDK_VER never comes from the device: it gets the fixed string below whatever the
            // bundle holds.
            if (moduleEnum == ModuleEnum.SDK_VER) {
                outData.put(moduleEnum, "2.0.1");
                continue;
            }
            if (devInfo.containsKey(moduleEnum.toString())) {
                outData.put(moduleEnum, devInfo.getString(moduleEnum.toString()));
            }
        }
        mRet = outData;
    }
}
