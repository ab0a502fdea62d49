/*
 * Dial listener stub that passes each connect result code unchanged to the caller's
 * ConnectListener, which has to be non-null.
 */
package modem.action;

import android.os.RemoteException;

import modem.ConnectListener;
import modem.ipc.DialListenerStub;

public class ConnectCallbackAdapter extends DialListenerStub{
	public final ConnectAction action;
	public ConnectListener callback;
	
	public ConnectCallbackAdapter(ConnectAction action, ConnectListener callback) {
		this.action = action;
		this.callback = callback;
	}

	@Override
	public void onConnectResult(int rspCode) throws RemoteException {
		callback.onConnectResult(rspCode);
	}
}
