/*
 * Starts a modem dial through the device service. The caller's DialParam2 is copied into the SDK's
 * DialParam, and the connect outcome reaches the caller's ConnectListener through a
 * ConnectCallbackAdapter. A RemoteException is logged and reported as CallServiceException.
 */
package modem.action;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.DialParam;

import action.ServiceRequest;
import app.action.ServiceAction;
import modem.ConnectListener;
import modem.DialParam2;
import modem.ipc.ModemDriver;

public class ConnectAction extends ServiceRequest{
	public static final String NAME = "ConnectAction";

	public DialParam2 config;
	public ConnectListener callback;
	
	public ConnectAction(DialParam2 config, ConnectListener callback) {
		this.config = config;
		this.callback = callback;
	}
	
	@Override
	public void execute(String serviceName) throws CallServiceException {
		try {
			ModemDriver modem = ServiceAction.getInstance().getDeviceService().getModemDriver();
			// The seven fields copied here (timeout, outside-line flag, delay and number, three
			// phone numbers) are all that reach the driver.
			DialParam dp = new DialParam();
			dp.setConnTimeOut(config.getConnTimeOut());
			dp.setNeedOutLine(config.isNeedOutLine());
			dp.setOutDelayTime(config.getOutDelayTime());
			dp.setOutLineNumber(config.getOutLineNumber());
			dp.setPhoneNumber1(config.getPhoneNumber1());
			dp.setPhoneNumber2(config.getPhoneNumber2());
			dp.setPhoneNumber3(config.getPhoneNumber3());
			
			modem.connect(dp, new ConnectCallbackAdapter(this, callback));
		} catch (RemoteException e) { 
			Log.e(NAME, "connect with remote exception", e);
			throw new CallServiceException();
		}
	}
}
