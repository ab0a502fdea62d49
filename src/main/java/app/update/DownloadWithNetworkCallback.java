package app.update;

import android.content.Context;
import android.util.Log;

/**
 * Starts a download once bound, choosing among three service calls by store age and the network
 * flag.
 */
public class DownloadWithNetworkCallback implements BindListener {

    public final Context context;
    public final boolean useNetworkType;
    public final String appId;
    public final String version;
    public final boolean useDelta;
    public final UpdateClient listener;

    public DownloadWithNetworkCallback(Context context, boolean useNetworkType, String appId, String version,
                                boolean useDelta, UpdateClient listener) {
        this.context = context;
        this.useNetworkType = useNetworkType;
        this.appId = appId;
        this.version = version;
        this.useDelta = useDelta;
        this.listener = listener;
    }

    @Override
    public void onBinded(AppUpdateService service) {
        try {
            if (UpdateHelper.checkAppStoreSupported(context)) {
                // The network-type check is used only when the flag is true, and only that branch
                // stores a result in the static field.
                if (useNetworkType) {
                    UpdateHelper.downloadResult = service.download_checkNetworkType(context.getPackageName(),
                            appId, version, useDelta, useNetworkType, listener);
                } else {
                    // When the flag is false, the v2 call is used without the flag and no result is
                    // stored.
                    service.download_v2(context.getPackageName(), appId, version, useDelta, listener);
                }
            } else {
                // With the older store the app id is not sent and the network flag is ignored.
                service.download(version, useDelta, listener);
            }
        } catch (Exception e) {
            // Failures are only logged; the stored download result may be stale.
            e.printStackTrace();
            Log.e("UpdateHelper", "call download exception:" + e.toString());
        }
    }
}
