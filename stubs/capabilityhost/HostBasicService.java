// Stand-in for the POS terminal's basic service (a host program that knows the terminal): it
// tells the serial number and model it was given.
package capabilityhost;

import android.os.RemoteException;

import app.device.BasicService;
import app.device.DeviceInfoListener;

import com.newland.pospp.openapi.model.DeviceInfo;

public class HostBasicService extends BasicService.BasicServiceStub {

    public final DeviceInfo info;

    public HostBasicService(String sn, String model) {
        info = new DeviceInfo(sn, model);
    }

    @Override
    public void getDeviceInfo(DeviceInfoListener listener) throws RemoteException {
        listener.onSuccess(info);
    }
}
