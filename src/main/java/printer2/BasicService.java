/*
 * Basic device operations: asynchronous device-info lookup and installation of a crash handler.
 */
package printer2;

import android.app.Application;

public interface BasicService
        extends TypedService {
    void getDeviceInfo(DrawerOpenCallback callback);

    void initCrashReport(Application application);
}
