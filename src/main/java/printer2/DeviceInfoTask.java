/*
 * Task that asks the remote basic service for device info on runAsync's worker thread, passing an
 * adapter that forwards the reply.
 */
package printer2;

import android.os.RemoteException;

import app.device.DeviceInfoListener;

public class DeviceInfoTask
        extends AsyncServiceBase.AsyncTask<DrawerOpenCallback> {
    public final BasicServiceProxy proxy;

    public DeviceInfoTask(BasicServiceProxy proxy, DrawerOpenCallback callback) {
        proxy.super(callback);
        this.proxy = proxy;
    }

    public void execute(DrawerOpenCallback callback) throws RemoteException {
        DeviceInfoListener adapter = new DeviceInfoCallbackAdapter(this, callback);
        this.proxy.service.getDeviceInfo(adapter);
    }
}
