package wifiprobe;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * One station the probe saw: its MAC address, its details and when it was seen.
 */
public interface OnTaskStaListener extends IInterface {
	/**
	 * This is a binder call, so it may fail with RemoteException.
	 */
	void getWiFiProbeOfSta(String mac, String info, long time) throws RemoteException;
}
