/*
 * Connection callback for a ServiceBindTask. On connect it marks the task bound and releases the
 * helper's manager latch so the waiting task can go on. On disconnect it only clears the flag.
 */
package printer2;

import android.util.Log;

public class CapabilityConnectionListener implements ServiceManagersHelper.ManagerConnectionCallback {
    public final ServiceBindTask task;

    public CapabilityConnectionListener(ServiceBindTask task) {
        this.task  = task;
    }

    @Override
    public void onConnected(ServiceManagersHelper helper) {
        task.bound = true;
        task.helper.managerLatch.countDown();

        Log.d(ServiceManagersHelper.TAG, "capabilityService onConnected");
    }

    @Override
    public void onDisconnected(ServiceManagersHelper helper) {
        task.bound = false;
        Log.d(ServiceManagersHelper.TAG, "capabilityService onDisconnected");
    }
}
