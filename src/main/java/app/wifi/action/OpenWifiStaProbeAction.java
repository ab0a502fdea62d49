/*
 * Request that forwards an openWifiStaProbe call, with the stored OnSwitchListener, to the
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
 * 适用OpenWifiStaProbe接口 进行进程间通信
 */
public class OpenWifiStaProbeAction extends ServiceRequest {

	public static final String TAG = "OpenWifiStaProbeAction";

	public OnSwitchListener listener;
	public WiFiProbeService service;

	public OpenWifiStaProbeAction(OnSwitchListener listener, WiFiProbeService service) {
		this.listener = listener;
		this.service = service;
	}

	@Override
	public void execute(String processName) throws CallServiceException {
		try {
			Log.d(TAG, "开始调用服务层openWifiStaProbe接口");
			// With a null service nothing is called. A RemoteException is logged and swallowed, so
			// the caller sees no failure from execute.
			if (service != null){
				service.openWifiStaProbe(listener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.d(TAG, "调用服务层openWifiStaProbe接口异常");
		}
	}

}
