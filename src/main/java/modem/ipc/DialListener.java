/*
 * Binder callback interface, passed to ModemDriver.connect, that delivers one integer connect
 * result code.
 */
package modem.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface DialListener extends IInterface {
	
	void onConnectResult(int code) throws RemoteException;
	
}
