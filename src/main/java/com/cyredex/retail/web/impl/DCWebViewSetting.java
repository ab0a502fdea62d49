/*
 * Applies a fixed set of web view settings once, at construction. init runs the normal settings
 * and then the compatibility settings, and skips both when the view or its settings object is
 * null. The constructor's activity supplies the private directories for geolocation and cache data
 * and the context for the download listener. enableCache can switch the app cache afterwards.
 */
package com.cyredex.retail.web.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cyredex.retail.web.XWebView;
import com.tencent.smtt.sdk.DownloadListener;

public class DCWebViewSetting {

    public Activity mActivtiy;
    public final boolean DEBUG=false;
    public DCWebViewSetting(Activity activity, XWebView webView) {
        // mActivtiy must be assigned before init runs, because initNormal reads it for the
        // download listener and the storage paths.
        this.mActivtiy=activity;
        init(webView);
    }
    public final void init(final XWebView webView){
        if(null==webView||null==webView.getSettings()){
            return;
        }
        //普通设置和兼容设置
        initNormal(webView);
        initCompatible(webView);

    }

    public void enableCache(XWebView webView,boolean isCache){
        if(null==webView||null==webView.getSettings()){
            return;
        }
        // Only the cache flag changes. The cache path set in initNormal stays as it was.
        webView.getSettings().setAppCacheEnabled(isCache);
    }

    /**
     * 普通设置
     */
    public void initNormal(XWebView webView){
        if(null==webView||null==webView.getSettings()){
            return;
        }
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);

        webView.setKeepScreenOn(true);
        webView.setDuplicateParentStateEnabled(true);
        //支持下载
        webView.setDownloadListener(getDownloader(mActivtiy));

        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //不保存密码
        webView.getSettings().setSavePassword(false);
        //不显示缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        //宽度自适应网页
        webView.getSettings().setUseWideViewPort(true);

        //LocalStorage
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // getDir creates the directory under the app's private data area if it is missing and
        // returns it. Its path becomes the geolocation database location.
        String dbPath= mActivtiy.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dbPath);

        //Cache
        webView.getSettings().setAppCacheEnabled(true);
        // A separate private directory is used for the app cache, so cache and geolocation data do
        // not share a folder.
        String cachePath= mActivtiy.getApplication().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(cachePath);
        //设置可以通过js打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //允许加载本地文件
        webView.getSettings().setAllowFileAccess(true);
    }

    /**
     * 兼容处理
     */
    public void initCompatible(XWebView webView){
        //去掉页面滚动阴影
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //允许跨域
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // This method has no null guard of its own. It relies on init having checked the view and
        // its settings first.
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
    }


    /**
     * 支持下载
     */
    public DownloadListener getDownloader(Activity activity) {
        // Each call returns a new listener bound to the given activity.
        return new DCWebViewDownloader(activity);
    }
}
