/*
 * Request that calls closeWifiStaProbeInfo on the WiFiProbeService with the stored
 * OnSwitchListener when executed.
 */
package app.wifi.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import wifiprobe.OnSwitchListener;
import wifiprobe.WiFiProbeService;

/**
 * 终端调用的CloseWifiStaProbeInfo接口时，通过此action进行进程间通信
 *
 */
public class CloseWifiStaProbeInfoAction extends ServiceRequest {

	public static final String TAG = "CloseWifiStaProbeInfoAction";

	
	public OnSwitchListener listener;
	public WiFiProbeService service;

	public CloseWifiStaProbeInfoAction(OnSwitchListener listener, WiFiProbeService service) {
		this.listener = listener;
		this.service = service;
	}

	@Override
	public void execute(String processName) throws CallServiceException {
		try {
			Log.d(TAG, "开始调用服务层closeWifiStaProbeInfo接口");
			// Called without a null check, so service must be set before execute runs. A
			// RemoteException is only logged, and execute still returns normally.
			service.closeWifiStaProbeInfo(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.d(TAG, "调用服务层closeWifiStaProbeInfo接口失败");
		} 
	}

}
