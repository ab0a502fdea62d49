/*
 * Once the update service is bound, asks it to install the given version and reports to the
 * listener. checkAppStoreSupported decides between the v2 call and the older one. Any exception
 * from either call is printed and logged, never rethrown, so a failed request shows only in the
 * log.
 */
package app.update;

import android.content.Context;
import android.util.Log;

public class InstallCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final String version;
    public final UpdateClient listener;

    public InstallCallback(Context context, String appId, String version, UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            if (UpdateHelper.checkAppStoreSupported(context)) {
                // Only the v2 form passes the package name and app id along with the version.
                service.install_v2(context.getPackageName(), appId, version, listener);
            } else {
                service.install(version, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UpdateHelper", "call install exception:" + e.toString());
        }
    }
}
