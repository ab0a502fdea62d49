/*
 * Once the update service is bound, starts a download of the given version, optionally as a delta,
 * with progress and state going to the listener. checkAppStoreSupported decides between the v2
 * call and the older one.
 */
package app.update;

import android.content.Context;
import android.util.Log;

public class DownloadCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final String version;
    public final boolean useDelta;
    public final UpdateClient listener;

    public DownloadCallback(Context context, String appId, String version, boolean useDelta, UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.version = version;
        this.useDelta = useDelta;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            // Only the v2 call sends the package name and app id; the older call sends only the
            // version and delta flag.
            if (UpdateHelper.checkAppStoreSupported(context)) {
                service.download_v2(context.getPackageName(), appId, version, useDelta, listener);
            } else {
                service.download(version, useDelta, listener);
            }
        } catch (Exception e) {
            // An exception from either call is printed and logged only, so the caller learns of a
            // failure only from the log.
            e.printStackTrace();
            Log.e("UpdateHelper", "call download exception:" + e.toString());
        }
    }
}
