/*
 * Listener for probe info: passes each mac, info and timestamp from the service to the owner's
 * staProbeCallback2, and drops them while that field is null.
 */
package galvifen;

import android.os.RemoteException;

import wifiprobe.OnTaskStaListenerStub;

public class SecondStaProbeForwarder extends OnTaskStaListenerStub {
    public final WifiProbeManager owner;

    public SecondStaProbeForwarder(WifiProbeManager owner) {
        this.owner = owner;
    }

    @Override
    public void getWiFiProbeOfSta(String mac, String info, long time) throws RemoteException {
        if (owner.staProbeCallback2 != null)
            owner.staProbeCallback2.getWiFiProbeOfSta(mac, info, time);
    }
}
