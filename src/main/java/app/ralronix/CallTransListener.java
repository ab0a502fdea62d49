/*
 * Receives a transaction result string, posts it to the UI thread for delivery, then unbinds the
 * payment service.
 */
package app.ralronix;

import evnevik.TransProcessListenerStub;

public class CallTransListener extends TransProcessListenerStub {
	@Override
	public void OnTransProcess(String str) {

		//处理交易结果
		TransHelper.getActivity().runOnUiThread(new EndCallbackRunnable(this, str));

		//解绑服务
		TransHelper.unbindservice();
	}
}
