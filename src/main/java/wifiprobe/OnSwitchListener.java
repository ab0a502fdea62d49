package wifiprobe;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Result of switching the Wi-Fi probe: a code and a message.
 */
public interface OnSwitchListener extends IInterface {
	/**
	 * This is a binder call, so it may fail with RemoteException.
	 */
	void swich(int code, String msg) throws RemoteException;
}
