package wifiprobe;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of the device service's Wi-Fi probe: switches station probing on and off and
 * reports the stations it sees to the registered listeners.
 */
public interface WiFiProbeService extends IInterface {
	/**
	 * Open and close return nothing; their outcome arrives through the listener's swich call.
	 */
	void openWifiStaProbe(OnSwitchListener listener) throws RemoteException;

	void closeWifiStaProbe(OnSwitchListener listener) throws RemoteException;

	void closeWifiStaProbeInfo(OnSwitchListener listener) throws RemoteException;

	/**
	 * Listeners registered here get the reports that startGetStaProbeInfo asks for.
	 */
	void registerStaCallback(OnTaskStaListener listener) throws RemoteException;

	void unregisterStaCallback(OnTaskStaListener listener) throws RemoteException;

	/**
	 * Asks for one report of the stations seen, sent to each registered listener.
	 */
	void startGetStaProbeInfo() throws RemoteException;
}
