package app.update;

import android.content.Context;
import android.util.Log;

/**
 * Runs the install once bound, using the v2 call when the store is outdated.
 */
public class InstallCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final String savePath;
    public final UpdateClient listener;

    public InstallCallback(Context context, String appId, String savePath, UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.savePath = savePath;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            if (UpdateHelper.checkAppStoreSupported(context)) {
                // Only the v2 form passes the package name and app id along with the path.
                service.install_v2(context.getPackageName(), appId, savePath, listener);
            } else {
                service.install(savePath, listener);
            }
        } catch (Exception e) {
            // Failures are only logged; the listener is not told of them.
            e.printStackTrace();
            Log.e("UpdateHelper", "call install exception:" + e.toString());
        }
    }
}
