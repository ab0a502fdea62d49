/*
 * Listener for the open-probe request: passes the service's status code and message to the owner's
 * switchCallback, and drops them if none is set.
 */
package galvifen;

import android.os.RemoteException;

import wifiprobe.OnSwitchListenerStub;

public class PrimarySwitchForwarder extends OnSwitchListenerStub {
    public final WifiProbeManager owner;

    public PrimarySwitchForwarder(WifiProbeManager owner) {
        this.owner = owner;
    }

    @Override
    public void swich(int i, String s) throws RemoteException {
        if (owner.switchCallback != null)
            owner.switchCallback.swich(i, s);
    }
}
