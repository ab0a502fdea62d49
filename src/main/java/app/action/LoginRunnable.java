/*
 * Runs the login step on a worker thread once the device service is connected. It reaches the
 * ServiceAction through its connection listener and fills in an empty extras bundle if none was
 * set. It calls login only when needLogout is true, then records LOGINED or LOGOUTED on the owner
 * and reports a status code to its callback.
 */
package app.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.action.base.LoginStatus;

public class LoginRunnable implements Runnable {

    public final ServiceConnectionListener owner;

    public LoginRunnable(ServiceConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 1 means failure; it stays that way if the login throws. A skipped login counts as done.
        int result = ServiceAction.isNeedLogout(ServiceConnectionListener.getOwner(owner)) ? 1 : 0;
        try {
            // The remote login gets an empty bundle rather than null when no extras were supplied.
            if (ServiceAction.getExtras(ServiceConnectionListener.getOwner(owner)) == null) {
                ServiceAction.setExtras(ServiceConnectionListener.getOwner(owner), new Bundle());
            }
            if (ServiceAction.isNeedLogout(ServiceConnectionListener.getOwner(owner))) {
                result = ServiceAction.getDeviceService(ServiceConnectionListener.getOwner(owner)).login(ServiceAction
                        .getExtras(ServiceConnectionListener.getOwner(owner)), ServiceAction
                        .getAppKey(ServiceConnectionListener.getOwner(owner)));
            }
        } catch (RemoteException e) {
            Log.e("MainAction", "login with remote exception", e);
        }
        // Any value other than 1 counts as success: a login that returns 0 or 2 gives LOGINED,
        // while a return of 1 or a thrown RemoteException gives LOGOUTED.
        if (result != 1) {
            ServiceAction.setState(ServiceConnectionListener.getOwner(owner), LoginStatus
                    .LOGINED);
        } else {
            ServiceAction.setState(ServiceConnectionListener.getOwner(owner), LoginStatus
                    .LOGOUTED);
        }
        // The callback may be null, for instance after onServiceDisconnected cleared it, and then
        // nothing is reported.
        if (ServiceAction.getCallback(ServiceConnectionListener.getOwner(owner)) != null) {
            // When login was skipped, status 0 is reported.
            if (ServiceAction.isNeedLogout(ServiceConnectionListener.getOwner(owner))) {
                ServiceAction.getCallback(ServiceConnectionListener.getOwner(owner)).onStatus
                        (result);
            } else {
                ServiceAction.getCallback(ServiceConnectionListener.getOwner(owner)).onStatus(0);
            }
        }
    }
}
