/*
 * Answers a download started by the web page by asking Android to open its URL in another app; the
 * user agent, disposition, type and length are not used.
 */
package com.cyredex.retail.web.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Hands a download link of the page to an app that can open it.
 */
public class DCWebViewDownloader implements DownloadListener {
    public Activity mActivity;

    public DCWebViewDownloader(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // When no installed app handles the URL, the exception is only printed and the download is
        // dropped.
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
