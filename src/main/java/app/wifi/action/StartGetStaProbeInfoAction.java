/*
 * Request that calls startGetStaProbeInfo, which takes no arguments, on the WiFiProbeService when
 * executed.
 */
package app.wifi.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import wifiprobe.WiFiProbeService;

/**
 * 终端调用的startGetStaProbeInfo接口时，通过此action进行进程间通信
 *
 */
public class StartGetStaProbeInfoAction extends ServiceRequest {

	public static final String TAG = "StartGetStaProbeInfoAction";

	public WiFiProbeService service;

	public StartGetStaProbeInfoAction(WiFiProbeService service) {
		this.service = service;
	}

	@Override
	public void execute(String processName) throws CallServiceException {
		try {
			Log.d(TAG, "开始调用服务层startGetStaProbeInfo接口");
			// No null check here, so service must be non-null when execute runs. A RemoteException
			// is logged and not rethrown.
			service.startGetStaProbeInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.d(TAG, "调用服务层startGetStaProbeInfo接口异常");
		}
	}

}
