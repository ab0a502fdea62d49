/*
 * Base receiver for download broadcasts. A subclass names its channel with getAction, and
 * onReceive maps that through CommonUtils.getBroadcastAction, the same mapping DownloadOp uses
 * when sending. Only intents whose action matches exactly are passed on to onProcess.
 */
package cn.fenvonix.downloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fenvonix.downloader.utils.CommonUtils;

public abstract class DownloadReceiver extends BroadcastReceiver {
    public static String INTENT_DOWNLOAD_RECEIVER_ACTION = "INTENT_DOWNLOAD_RECEIVER_ACTION";
    public static String INTENT_DOWNLOAD_ENTITY = "INTENT_DOWNLOAD_ENTITY";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = CommonUtils.getBroadcastAction(getAction());
        // Intents with a null action are dropped. compareTo equal to 0 means the strings are
        // identical.
        if (intent.getAction() != null && intent.getAction().compareTo(action) == 0) {
            onProcess(context, intent);
        }
    }

    public abstract void onProcess(Context context, Intent intent);

    public abstract String getAction();
}
