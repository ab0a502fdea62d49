/*
 * Handles connection events for the device-service binding on behalf of the ServiceAction that
 * created it. On connect it stores the service and starts the login. On disconnect it resets the
 * owner's state.
 */
package app.action;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.deviceservice.DeviceServiceStub;
import com.dorsaza.upos.sdk.action.base.LoginStatus;

public class ServiceConnectionListener implements ServiceConnection {

    public final ServiceAction owner;

    public ServiceConnectionListener(ServiceAction owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // The wrapped binder must be stored before linkToDeath and before the login thread
            // starts, since both read it from the owner.
            ServiceAction.setDeviceService(owner, DeviceServiceStub.asInterface(service));
            ServiceAction.getDeviceService(owner).asBinder().linkToDeath(ServiceAction
                    .getDeathRecipient(owner), 0);
            // Login runs on a new thread rather than in this callback; if linkToDeath throws, this
            // line is skipped and the state stays LOGINING.
            new Thread(new LoginRunnable(this)).start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Status 1 is sent before the callback is cleared, so it is the last status the current
        // listener gets; needLogout goes back to true for the next login.
        if (ServiceAction.getCallback(owner) != null) {
            ServiceAction.getCallback(owner).onStatus(1);
        }
        ServiceAction.setState(owner, LoginStatus.LOGOUTED);
        ServiceAction.setNeedLogout(owner, true);
        ServiceAction.setCallback(owner, null);
    }

    public static ServiceAction getOwner(ServiceConnectionListener listener) {
        return listener.owner;
    }
}
