/*
 * Declares the remote network operations: configuration from a Bundle, open, close, ping and Wi-Fi
 * scan, each of the last four reporting back through a NetWorkListener.
 */
package network;

import android.os.Bundle;
import android.os.RemoteException;

public interface NetWorkHandler extends android.os.IInterface {

	public int setNetworkConfig(Bundle bundle) throws RemoteException;

	public boolean open(int timeout, NetWorkListener listener) throws RemoteException;

	public boolean close(int timeout, NetWorkListener listener) throws RemoteException;

	public void ping(String destination, int timeout, NetWorkListener listener) throws RemoteException;

	public void scanWifi(NetWorkListener listener) throws RemoteException;
}
