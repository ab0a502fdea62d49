/*
 * Once the update service is bound, starts an install through install_mini with this app's package
 * name, the app id, the version and the target package name, and keeps the call's result in
 * UpdateHelper.miniInstallResult.
 */
package app.update;

import android.content.Context;
import android.util.Log;

public class MiniInstallCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final String version;
    public final String packageName;
    public final UpdateClient listener;

    public MiniInstallCallback(Context context, String appId, String version, String packageName, UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.version = version;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            // The static result is overwritten by every call and stays as it was if the call
            // throws.
            UpdateHelper.miniInstallResult = service.install_mini(context.getPackageName(), appId,
                    version, packageName, listener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UpdateHelper", "call install exception:" + e.toString());
        }
    }
}
