/*
 * Binder interface for switching one LED, chosen by index, on or off.
 */
package app.led;

import android.os.IInterface;
import android.os.RemoteException;

public interface LedDriver extends IInterface {
	void setLed(int ledIndex, boolean trunOn) throws RemoteException;
}
