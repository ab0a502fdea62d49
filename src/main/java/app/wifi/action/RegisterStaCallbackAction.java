/*
 * Request that hands the stored OnTaskStaListener to the WiFiProbeService through
 * registerStaCallback when executed.
 */
package app.wifi.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;
import wifiprobe.OnTaskStaListener;
import wifiprobe.WiFiProbeService;

/**
 * 注册终端侧的OnTaskStaListener回调类时，通过此action实现进程间通信
 *
 */
public class RegisterStaCallbackAction extends ServiceRequest {

	public static final String TAG = "RegisterStaCallbackAction";

	public OnTaskStaListener callback;
	public WiFiProbeService service;

	public RegisterStaCallbackAction(OnTaskStaListener callback, WiFiProbeService service) {
		this.callback = callback;
		this.service = service;
	}

	@Override
	public void execute(String processName) throws CallServiceException {
		try {
			Log.d(TAG, "开始调用服务层registerStaCallback接口");
			// With a null service nothing is registered. A RemoteException is logged and not
			// rethrown, so execute returns normally even when registration failed.
			if (service != null){
				service.registerStaCallback(callback);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.d(TAG, "调用服务层registerStaCallback接口异常");
		} 
	}

}
