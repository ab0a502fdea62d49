/*
 * Makes sure the helper is connected to the capability manager, then queries providers;
 * queryProviders runs it on a new thread. It locks on the helper, so only one task binds or waits
 * at a time. If a latch already exists, it waits on it and judges success by whether
 * managerService is set. Otherwise it creates the latch, binds with a CapabilityConnectionListener
 * and waits. Each wait lasts at most ten seconds. On failure, error code 257 is posted to the main
 * thread; on success, the query runs on this thread.
 */
package printer2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.device.CapabilityManager;
import app.device.ProviderListCallback;

import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.NewlandError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ServiceBindTask implements Runnable {
    public final ServiceManagersHelper helper;
    public final ProviderListCallback callback;
    public final CapabilityProviderFilter filter;
    /**
     * In the binding branch, only CapabilityConnectionListener sets this; after a timeout it stays
     * false. In the waiting branch it is taken from managerService.
     */
    public boolean bound;
    public Handler mainHandler;

    public ServiceBindTask(ServiceManagersHelper helper, ProviderListCallback callback, CapabilityProviderFilter filter) {
        this.helper = helper;
        this.callback = callback;
        this.filter = filter;
        this.bound = false;
    }

    /**
     * The main-looper Handler is created lazily on first use and reused after that.
     */
    public final void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    @Override
    public void run() {
        synchronized (helper) {
            if (helper.managerLatch != null) {
                Log.d(ServiceManagersHelper.TAG, "managerLatch != null, managerLatch = " + helper.managerLatch);
                try {
                    helper.managerLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A latch already counted down returns at once, so only the live manager reference
                // shows whether the earlier bind worked.
                bound = helper.managerService == null ? false : true;
            } else {
                helper.managerLatch = new CountDownLatch(1);
                Log.d(ServiceManagersHelper.TAG, "managerLatch == null, new managerLatch = " + helper.managerLatch);
                helper.bindManagerService(new CapabilityConnectionListener(this));
                try {
                    helper.managerLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Log.d(ServiceManagersHelper.TAG, "managerLatch = " + helper.managerLatch);

            if (!bound) {
                NewlandError error = new NewlandError(257);
                StringBuilder sb = new StringBuilder();
                sb.append("绑定服务失败 : ").append(CapabilityManager.CapabilityManagerStub.DESCRIPTOR);
                Log.e(ServiceManagersHelper.TAG, sb.toString());
                error.setReason(sb.toString());
                postToMain(new ErrorDispatchTask(this, error));
                return;
            }

            helper.queryProvidersDirect(filter, callback);
        }
    }
}
