/*
 * Binder interface for the modem: configure with a Bundle, dial with a DialParam and a
 * DialListener callback, exchange bytes with send and recv, clear the buffer and disconnect. Every
 * method may throw RemoteException.
 */
package modem.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.modem.DialParam;

public interface ModemDriver extends IInterface {
	
	void initModem(final Bundle confData) throws RemoteException;
	int connect(final DialParam param, final DialListener listener) throws RemoteException;
	boolean isConnected() throws RemoteException;
	void disconnect() throws RemoteException;
	int send(final byte[] data) throws RemoteException;
	int recv(final byte[] data) throws RemoteException;
	void clrBuffer() throws RemoteException;
	
}
