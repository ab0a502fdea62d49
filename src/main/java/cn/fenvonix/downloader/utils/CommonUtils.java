/*
 * Static helpers for the downloader. They build the broadcast action that DownloadReceiver
 * matches, send a DownloadEntity to receivers in this app only, choose a default save folder, and
 * unbox a nullable Long.
 */
package cn.fenvonix.downloader.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.service.DownloadReceiver;

import java.io.File;

public class CommonUtils {

    /**
     * The broadcast action of a listener's action; DownloadReceiver accepts only this one.
     */
    public static String getBroadcastAction(String action) {
        // For an action "task1" this gives INTENT_DOWNLOAD_RECEIVER_ACTION + ".task1". Senders and
        // listeners must build the name the same way to match.
        return DownloadReceiver.INTENT_DOWNLOAD_RECEIVER_ACTION + "." + action;
    }

    public static void sendBroadcast(Context context, String action, DownloadEntity entity) {
        Intent intent = new Intent(action);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(DownloadReceiver.INTENT_DOWNLOAD_ENTITY, entity);
        context.sendBroadcast(intent);
    }

    /**
     * The default folder for files whose save folder is not given.
     */
    public static String getSaveDirPath(Context context) {
        // This is null when external storage is not available. The code then falls back to a
        // Downloads folder under the internal files directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates the folder and any missing parents. The path is returned whether or not anything
        // had to be created.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static long lObject2long(Long value) {
        // A null size counts as 0, so arithmetic on unset sizes does not throw.
        return value == null ? 0L : value.longValue();
    }
}
