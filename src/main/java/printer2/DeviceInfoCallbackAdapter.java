/*
 * Remote listener for a device-info request that forwards the DeviceInfo or the error straight to
 * the caller's DrawerOpenCallback, which is the proxied one, so delivery happens on the requesting
 * thread's handler.
 */
package printer2;

import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.NewlandError;

import app.device.DeviceInfoListener;

public class DeviceInfoCallbackAdapter
        extends DeviceInfoListener.Stub {
    public final DeviceInfoTask task;
    public final DrawerOpenCallback callback;

    public DeviceInfoCallbackAdapter(DeviceInfoTask task, DrawerOpenCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void onSuccess(DeviceInfo deviceInfo) {
        this.callback.onSuccess(deviceInfo);
    }

    public void onError(NewlandError newlandError) {
        this.callback.onError(newlandError);
    }
}
