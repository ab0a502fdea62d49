/*
 * Once the update service is bound, starts a download through download_mini. It sends this app's
 * package name, the app id, the version, the target package name and the delta flag, and keeps the
 * call's result in UpdateHelper.miniDownloadResult.
 */
package app.update;

import android.content.Context;
import android.util.Log;

public class MiniDownloadCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final String version;
    public final String packageName;
    public final boolean useDelta;
    public final UpdateClient listener;

    public MiniDownloadCallback(Context context, String appId, String version, String packageName, boolean useDelta,
                         UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.version = version;
        this.packageName = packageName;
        this.useDelta = useDelta;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            // No app-store check is made here; the static result is overwritten by each call and
            // keeps its previous value when the call throws.
            UpdateHelper.miniDownloadResult = service.download_mini(context.getPackageName(), appId,
                    version, packageName, useDelta, listener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UpdateHelper", "call download exception:" + e.toString());
        }
    }
}
