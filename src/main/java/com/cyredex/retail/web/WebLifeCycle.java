/*
 * Holds the activity and web view of one web screen. It passes loading display requests to an
 * optional IWebLoading, and routes back presses and activity results to the web view and its
 * chrome client.
 */
package com.cyredex.retail.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cyredex.retail.web.impl.DCWebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebLifeCycle implements Application.ActivityLifecycleCallbacks {
    public Activity mActivity;
    public IWebLoading mWebLoading;
    public XWebView mWebView;

    public WebLifeCycle(Activity activity, XWebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public XWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void setWebLoading(IWebLoading mWebLoading) {
        this.mWebLoading = mWebLoading;
    }

    /**
     * Does nothing until setWebLoading has supplied a listener, so earlier calls are dropped.
     */
    public void showLoading(boolean isShow, String url) {
        if (mWebLoading != null) {
            mWebLoading.showLoading(isShow, url);
        }
    }

    /**
     * Returns false when the page history was stepped back and the press is used up. Returns true
     * when there is no web view or no earlier page, so the caller can handle the press itself.
     */
    public boolean onBackPressed() {
        if (mWebView != null) {
            //如果网页可以返回的话优先返回
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Delivers the result only when the web view's current chrome client is a DCWebChromeClient;
     * with any other client, or none, the result is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WebChromeClient webChromeClient = mWebView.getWebChromeClient();
        if (webChromeClient != null && webChromeClient instanceof DCWebChromeClient) {
            ((DCWebChromeClient) webChromeClient).onActivityResult(requestCode, resultCode, data);
        }
    }
}
