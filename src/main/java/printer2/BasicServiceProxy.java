package printer2;

import android.app.Application;
import android.os.IBinder;
import android.util.Log;

import app.device.IBasicService;

/**
 * Client-side proxy for the basic service binder.
 */
public final class BasicServiceProxy
        extends AsyncServiceBase
        implements BasicService {
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";
    public IBasicService service;

    public BasicServiceProxy(IBinder service) {
        this.service = app.device.IBasicService.Stub.asInterface(service);
    }

    public static BasicService newInstance(IBinder service) {
        return new BasicServiceProxy(service);
    }

    /**
     * A null callback skips the remote call.
     */
    public void getDeviceInfo(DrawerOpenCallback drawerOpenCallback) {
        if (drawerOpenCallback == null) {
            return;
        }
        this.runAsync(new DeviceInfoTask(this, drawerOpenCallback));
    }

    /**
     * Skips installing when the current default handler already comes from this SDK's package
     * prefix, so handlers are not chained twice.
     */
    public void initCrashReport(Application application) {
        Thread.UncaughtExceptionHandler currentExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentExceptionHandler != null &&
                currentExceptionHandler.getClass().getName().startsWith("com.newland.pospp")) {
            Log.e(BasicService.class.getSimpleName(), "UncaughtExceptionHandler was already installed, doing nothing!");
        } else {
            CrashReporter crashReporter = new CrashReporter(application);
            Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        }
    }

    public ServiceType type() {
        return ServiceType.BASIC;
    }
}
