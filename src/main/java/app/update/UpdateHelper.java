package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Static holder for the entry points into the app store update service; every operation binds a
 * fresh UpdateClient and runs its request from the bind callback.
 */
public class UpdateHelper {
    public static int downloadResult;
    public static int miniDownloadResult;
    public static int miniInstallResult;

    /**
     * 判断应用商店版本是否可用（未安装或版本号大于108时为true）
     *
     * @param context 当前activity
     */
    public static boolean isAppStoreSupported(Context context) {
        // Any lookup failure, including the store not being installed, falls through to true.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.dorsaza.appstore", 0);
            // Only an installed store with versionCode 108 or lower is reported as unsupported;
            // 109 and above pass.
            if (packageInfo != null && packageInfo.versionCode <= 108) {
                return false;
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * 检测更新
     *
     * @param context 当前activity
     * @param appName 上架商店帖子中的应用名称
     * @param listener 回调
     */
    public static void checkUpdate(final Context context, final String appName, final UpdateListener listener) {
        // With no context or listener nothing is bound and no callback will ever fire.
        if (context == null || listener == null) {
            return;
        }
        // connection与binder采用内部类,用于bindService
        UpdateClient updateClient = new CheckUpdateListener(context, listener);
        // The request runs only after the bind completes, so this method returns before any
        // listener callback.
        updateClient.bindService(new CheckUpdateCallback(context, appName, updateClient));
    }

    /**
     * 判断应用商店版本
     *
     * @param context 当前activity
     */
    public static boolean checkAppStoreSupported(final Context context) {
        return isAppStoreSupported(context);
    }

    /**
     * 下载(增量更新,网络策略)
     * @param context 当前activity
     * @param appName 上架商店帖子中的应用名称
     * @param version 上架商店帖子的版本esn
     * @param isDelta 是否增量更新
     * @param useNetworkType 是否使用网络策略
     * @param listener 回调
     */
    public static int download(final Context context, final String appName, final String version, final boolean isDelta, final boolean useNetworkType, final UpdateListener listener) {
        // The returned value is whatever downloadResult holds at call time; this method never
        // assigns it, so callers get the previous value, not the result of this request.
        if (context == null || listener == null) {
            return downloadResult;
        }
        UpdateClient updateClient = new DownloadListener2(context, listener, isDelta);
        // The bind is asynchronous, so the returned downloadResult is read before this request's
        // callback can run.
        updateClient.bindService(new DownloadWithNetworkCallback(context, useNetworkType, appName, version, isDelta, updateClient));
        return downloadResult;
    }

    /**
     * 下载
     * @param context 当前activity
     * @param appId 上架商店帖子中的应用id
     * @param version 上架商店帖子的版本esn
     * @param isDelta 是否增量更新
     * @param listener 回调
     */
    public static void download(final Context context, final String appId, final String version, final boolean isDelta, final UpdateListener listener) {
        if (context == null || listener == null) {
            return;
        }
        // connection与binder采用内部类,用于bindService
        UpdateClient updateClient = new DownloadStateListener(context, listener, isDelta);
        updateClient.bindService(new DownloadCallback(context, appId, version, isDelta, updateClient));
    }

    /**
     * 安装
     * @param context 当前activity
     * @param appName 上架商店帖子中的应用名称
     * @param version 上架商店帖子的版本esn
     * @param listener 回调
     */
    public static void install(final Context context, final String appName, final String version, final UpdateListener listener) {
        if (context == null || listener == null) {
            return;
        }
        // connection与binder采用内部类,用于bindService
        UpdateClient updateClient = new UpdateStateListener(context, listener);
        updateClient.bindService(new InstallCallback(context, appName, version, updateClient));
    }

    /**
     * 下载
     * @param context 当前activity
     * @param appName 上架商店帖子中的应用名称
     * @param version 上架商店帖子的版本esn
     * @param isDelta 是否增量更新
     * @param listener 回调
     */
    public static int miniDownload(final Context context, final String appName, final String version, final String packageName, final boolean isDelta, final UpdateListener listener) {
        // As with download, miniDownloadResult is read here without being set by this call.
        if (context == null || listener == null) {
            return miniDownloadResult;
        }
        UpdateClient updateClient = new InstallProgressListener(context, listener, isDelta);
        updateClient.bindService(new MiniDownloadCallback(context, appName, version, packageName, isDelta, updateClient));
        return miniDownloadResult;
    }

    /**
     * 安装
     * @param context 当前activity
     * @param appName 上架商店帖子中的应用名称
     * @param version 上架商店帖子的版本esn
     * @param listener 回调
     */
    public static int miniInstall(final Context context, final String appName, final String version, final String packageName, final UpdateListener listener) {
        // miniInstallResult is returned as it stands; this call starts the bind but does not
        // assign it.
        if (context == null || listener == null) {
            return miniInstallResult;
        }
        // connection与binder采用内部类,用于bindService
        UpdateClient updateClient = new InstallStateListener(context, listener);
        updateClient.bindService(new MiniInstallCallback(context, appName, version, packageName, updateClient));
        return miniInstallResult;
    }

}
