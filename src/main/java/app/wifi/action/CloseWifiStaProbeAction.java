/*
 * Request that forwards a closeWifiStaProbe call, with the stored OnSwitchListener, to the
 * WiFiProbeService when executed.
 */
package app.wifi.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import wifiprobe.OnSwitchListener;
import wifiprobe.WiFiProbeService;

/**
 * 终端调用的CloseWifiStaProbe接口时，通过此action进行进程间通信
 */
public class CloseWifiStaProbeAction extends ServiceRequest {

	public static final String TAG = "CloseWifiStaProbeAction";

	public OnSwitchListener listener;
	public WiFiProbeService service;

	public CloseWifiStaProbeAction(OnSwitchListener listener, WiFiProbeService service) {
		this.listener = listener;
		this.service = service;
	}

	@Override
	public void execute(String processName) throws CallServiceException {
		try {
			Log.d(TAG, "开始调用服务层closeWifiStaProbe接口");
			// With a null service nothing is called. A RemoteException is logged and not rethrown,
			// so execute returns normally after a failed call.
			if (service != null){
				service.closeWifiStaProbe(listener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.d(TAG, "调用服务层closeWifiStaProbe接口异常");
		}
	}

}
