/*
 * Declares callbacks that report an integer result code for open, ping, close and Wi-Fi scan, with
 * the scan also carrying a Bundle.
 */
package network;

import android.os.Bundle;
import android.os.RemoteException;

public interface NetWorkListener extends android.os.IInterface {

	public void onOpenResult(int code) throws RemoteException;

	public void onPingResult(int code) throws RemoteException;

	public void onScanWifiResult(int code, Bundle bundle) throws RemoteException;

	public void onCloseResult(int code) throws RemoteException;
}
