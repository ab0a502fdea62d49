/*
 * Starts a file download for a web page. Each call builds a new DownloadFileManager for the
 * activity and hands it the URL, the JS bridge and the callback id, so the manager can report
 * back.
 */
package com.cyredex.mall.assistant.web.tools.download;

import android.app.Activity;

import com.cyredex.mall.assistant.utils.updater.DownloadFileManager;
import com.cyredex.mall.assistant.web.bridge.XWebJSCall;

public class DownloadFile {
    public static int DOWNLOADFILECODE = 2234;
    public static DownloadFile INSTANCE = new DownloadFile();

    public static DownloadFile getInstance() {
        return INSTANCE;
    }

    public void startDownloadFile(Activity activity, String downloadFileUrl, XWebJSCall jsCall, String callBackId) {
        DownloadFileManager downloadFileManager = new DownloadFileManager(activity);
        downloadFileManager.downloadFile(downloadFileUrl, jsCall, callBackId);
    }
}
