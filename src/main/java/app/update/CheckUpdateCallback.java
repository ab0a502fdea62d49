/*
 * Once the update service is bound, asks it to check for an update of the given app and sends the
 * result to the listener.
 */
package app.update;

import android.content.Context;
import android.util.Log;

public class CheckUpdateCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final UpdateClient listener;

    public CheckUpdateCallback(Context context, String appId, UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            // The v2 call adds this app's package name to the app id; the older call sends only
            // the app id.
            if (UpdateHelper.checkAppStoreSupported(context)) {
                service.checkUpdate_v2(context.getPackageName(), appId, listener);
            } else {
                service.checkUpdate(appId, listener);
            }
        } catch (Exception e) {
            // Any exception is printed and logged but not thrown, so onBinded always returns
            // normally.
            e.printStackTrace();
            Log.e("UpdateHelper", "call checkUpdate exception:" + e.toString());
        }
    }
}
