/*
 * Listener for the close-probe-info request: passes the status code and message to the owner's
 * switchCallback3, and drops them while that field is null.
 */
package galvifen;

import android.os.RemoteException;

import wifiprobe.OnSwitchListenerStub;

public class TertiarySwitchForwarder extends OnSwitchListenerStub {
    public final WifiProbeManager owner;

    public TertiarySwitchForwarder(WifiProbeManager owner) {
        this.owner = owner;
    }

    @Override
    public void swich(int i, String s) throws RemoteException {
        if (owner.switchCallback3 != null)
            owner.switchCallback3.swich(i, s);
    }
}
