/*
 * Handles the death of the device service's binder by telling the owner's binder listener, if any,
 * and then unlinking the owner's death recipient from the dead binder.
 */
package app.action;

import android.os.IBinder;

public class DeathRecipientListener implements IBinder.DeathRecipient {
    public final ServiceAction owner;

    public DeathRecipientListener(ServiceAction owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        if (ServiceAction.getBinderListener(owner) != null) {
            ServiceAction.getBinderListener(owner).binderDied();
        }

        // The unlink uses the same recipient object the connection linked, with flags 0.
        if (ServiceAction.getDeviceService(owner) != null) {
            ServiceAction.getDeviceService(owner).asBinder().unlinkToDeath
                    (ServiceAction.getDeathRecipient(owner), 0);
        }
    }
}
