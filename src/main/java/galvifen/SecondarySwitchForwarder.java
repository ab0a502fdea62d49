/*
 * Listener for the close-probe request: passes the status code and message to the owner's
 * switchCallback2, and drops them while that field is null.
 */
package galvifen;

import android.os.RemoteException;

import wifiprobe.OnSwitchListenerStub;

public class SecondarySwitchForwarder extends OnSwitchListenerStub {
    public final WifiProbeManager owner;

    public SecondarySwitchForwarder(WifiProbeManager owner) {
        this.owner = owner;
    }

    @Override
    public void swich(int i, String s) throws RemoteException {
        if (owner.switchCallback2 != null)
            owner.switchCallback2.swich(i, s);
    }
}
