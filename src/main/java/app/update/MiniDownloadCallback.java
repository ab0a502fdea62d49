package app.update;

import android.content.Context;
import android.util.Log;

/**
 * Runs the mini download once the update service is bound and stores its result in a shared static
 * field.
 */
public class MiniDownloadCallback implements BindListener {

    public final Context context;
    public final String appId;
    public final String version;
    public final String savePath;
    public final boolean useNetwork;
    public final UpdateClient listener;

    public MiniDownloadCallback(Context context, String appId, String version, String savePath, boolean useNetwork,
                         UpdateClient listener) {
        this.context = context;
        this.appId = appId;
        this.version = version;
        this.savePath = savePath;
        this.useNetwork = useNetwork;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            // The result overwrites whatever an earlier call left, so overlapping calls race on
            // the same field.
            UpdateHelper.miniDownloadResult = service.download_mini(context.getPackageName(), appId,
                    version, savePath, useNetwork, listener);
        } catch (Exception e) {
            // Failures are only logged; the caller gets no callback and the stored result keeps
            // its previous value.
            e.printStackTrace();
            Log.e("UpdateHelper", "call download exception:" + e.toString());
        }
    }
}
