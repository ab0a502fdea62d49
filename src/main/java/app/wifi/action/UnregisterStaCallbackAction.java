/*
 * Request that passes the stored OnTaskStaListener to the WiFiProbeService through
 * unregisterStaCallback when executed.
 */
package app.wifi.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import wifiprobe.OnTaskStaListener;
import wifiprobe.WiFiProbeService;

/**
 * 终端侧反注册OnTaskStaListener回调类实现进程间通信
 */
public class UnregisterStaCallbackAction extends ServiceRequest {

	public static final String TAG = "UnregisterStaCallbackAction";
	public OnTaskStaListener callback;
	public WiFiProbeService service;

	public UnregisterStaCallbackAction(OnTaskStaListener callback, WiFiProbeService service) {
		this.callback = callback;
		this.service = service;
	}

	@Override
	public void execute(String processName) throws CallServiceException {
		try {
			Log.d(TAG, "开始调用服务层unregisterStaCallback接口");
			// With a null service nothing is unregistered. A RemoteException is logged and not
			// rethrown, so execute returns normally even when the call failed.
			if (service != null){
				service.unregisterStaCallback(callback);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.d(TAG, "调用服务层unregisterStaCallback接口异常");
		}
	}

}
