/*
 * Adapts the remote basic service binder to BasicService. getDeviceInfo runs a DeviceInfoTask on a
 * worker thread through runAsync, and the answer is delivered to the callback on the caller's
 * handler. initCrashReport runs locally and installs a CrashReporter as the process-wide default
 * uncaught-exception handler.
 */
package printer2;

import android.app.Application;
import android.os.IBinder;
import android.util.Log;



public final class BasicServiceProxy
        extends AsyncServiceBase
        implements BasicService {
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";
    public app.device.BasicService service;

    public BasicServiceProxy(IBinder service) {
        this.service = app.device.BasicService.BasicServiceStub.asInterface(service);
    }

    public static BasicService newInstance(IBinder service) {
        return new BasicServiceProxy(service);
    }

    public void getDeviceInfo(DrawerOpenCallback drawerOpenCallback) {
        if (drawerOpenCallback == null) {
            // A null callback makes the call a no-op, since the info would have nowhere to go.
            return;
        }
        this.runAsync(new DeviceInfoTask(this, drawerOpenCallback));
    }

    /**
     * Skips installing when the current default handler is already this SDK's CrashReporter, so
     * handlers are not chained twice.
     */
    public void initCrashReport(Application application) {
        Thread.UncaughtExceptionHandler currentExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentExceptionHandler instanceof CrashReporter) {
            Log.e(BasicService.class.getSimpleName(), "UncaughtExceptionHandler was already installed, doing nothing!");
        } else {
            CrashReporter crashReporter = new CrashReporter(application);
            // Replaces any other default handler for all threads of the process.
            Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        }
    }

    /**
     * Lets CapabilityServiceHelper-style lookups tell this proxy apart from the other TypedService
     * kinds.
     */
    public ServiceType type() {
        return ServiceType.BASIC;
    }
}
