/*
 * Listener for probe info: passes each mac, info and timestamp from the service to the owner's
 * staProbeCallback, and drops them while that field is null.
 */
package galvifen;

import android.os.RemoteException;

import wifiprobe.OnTaskStaListenerStub;

public class StaProbeForwarder extends OnTaskStaListenerStub {
    public final WifiProbeManager owner;

    public StaProbeForwarder(WifiProbeManager owner) {
        this.owner = owner;
    }

    @Override
    public void getWiFiProbeOfSta(String mac, String info, long time) throws RemoteException {
        if (owner.staProbeCallback != null)
            owner.staProbeCallback.getWiFiProbeOfSta(mac, info, time);
    }
}
