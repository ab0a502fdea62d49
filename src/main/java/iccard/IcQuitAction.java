/*
 * Ends a CPU card session by halting the card, cutting its power and then clearing the card reader
 * held by ServiceAction. A RemoteException from either card call is rethrown as
 * CallServiceException.
 */
package iccard;

import app.action.ServiceAction;
import action.ServiceRequest;
import cpucard.CpuCardHandler;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class IcQuitAction extends ServiceRequest {
	public final String TAG = "IcQuitAction";

	public IcQuitAction() {
	};

	@Override
	public void execute(String appId) throws CallServiceException {

		try {
			// If halt throws, the power-off and the reader reset are skipped.
			CpuCardHandler cpuCardHandler = ServiceAction.getInstance().getDeviceService().getCPUCardHandler(ServiceAction.getInstance().getExtraService());
			// 停止卡片
			cpuCardHandler.halt();
			// 断电
			cpuCardHandler.setPowerOff();
			// 设置为空
			ServiceAction.getInstance().setCardReader(null);

		} catch (RemoteException e) {
			Log.d(TAG, "ic quit with remote exception", e);
			throw new CallServiceException();
		}
	}
}
