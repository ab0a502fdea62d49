/*
 * Ties an XWebView's page-load events to a loading indicator through WebLifeCycle. An optional
 * IOverrideUrlLoading can claim navigations, and an optional IReceivedError is told about load
 * errors. The constructor registers the instance on the view. This same instance is posted as a
 * Runnable on a Handler 10 s after each page start and removed when the page finishes or fails, so
 * at most one delayed run is pending at a time. The load callbacks return early and do nothing
 * while mActivity is null.
 */
package com.cyredex.retail.web.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.cyredex.retail.web.IOverrideUrlLoading;
import com.cyredex.retail.web.IReceivedError;
import com.cyredex.retail.web.WebLifeCycle;
import com.cyredex.retail.web.XWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DCWebViewClient extends WebViewClient implements Runnable{
    public Activity mActivity;
    public WebLifeCycle mWebLifeCycle;
    public Handler mHandler;
    public IOverrideUrlLoading mOverrideUrlLoading;
    public IReceivedError mReceivedError;
    //delay of the loading timeout task, 10s
    public final long MILLIS_SECONDS=10*1000;
    public DCWebViewClient(Activity activity, WebLifeCycle webLifeCycle, XWebView webView) {
        super();
        this.mActivity=activity;
        this.mWebLifeCycle=webLifeCycle;
        webView.setWebViewClient(this);
        // Handler() binds to the constructing thread's Looper, so that thread must have one, and
        // the delayed run executes there.
        mHandler= new Handler();
    }
    public void setOverrideUrlLoading(IOverrideUrlLoading iOverrideUrlLoading){
        this.mOverrideUrlLoading=iOverrideUrlLoading;
    }
    public void setReceivedError(IReceivedError receivedError){
        this.mReceivedError=receivedError;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true answer from the listener consumes the URL here and returns true. Otherwise the
        // base class decides. The cast requires the view to be an XWebView, or it throws
        // ClassCastException.
        boolean isRet = false;
        if(null!=mOverrideUrlLoading){
            isRet=mOverrideUrlLoading.shouldOverride((XWebView) view, url);
        }
        return !isRet ? super.shouldOverrideUrlLoading(view, url): true;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        boolean isRet = false;
        if(null!=mOverrideUrlLoading){
            // Same rule as the String overload, with the request's URL converted to a string for
            // the listener.
            isRet=mOverrideUrlLoading.shouldOverride((XWebView)webView, webResourceRequest.getUrl().toString());
        }
        return !isRet ? super.shouldOverrideUrlLoading(webView, webResourceRequest): true;
    }
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if(null==mActivity){
            return;
        }
        if(null!=mWebLifeCycle){
            mWebLifeCycle.showLoading(true, "");
        }
        // Removing before posting keeps a single pending run when page starts arrive back to back,
        // for example on redirects. Each start restarts the 10000 ms delay.
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, MILLIS_SECONDS);
    }
    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if(null==mActivity){
            return;
        }
        // The pending delayed run is cancelled before the indicator is hidden.
        mHandler.removeCallbacks(this);
        if(null!=mWebLifeCycle){
            mWebLifeCycle.showLoading(false, "");
        }
    }
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if(null==mActivity){
            return;
        }
        // On an error the pending run is cancelled and the indicator hidden first, then the error
        // listener is notified with the original arguments.
        mHandler.removeCallbacks(this);
        if(null!=mWebLifeCycle){
            mWebLifeCycle.showLoading(false, "");
        }
        if(null!=mReceivedError){
            mReceivedError.receivedError((XWebView)webView, errorCode, description, failingUrl);
        }
    }
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler stops the load of any page whose certificate check fails.
        if(null!=sslErrorHandler){
            sslErrorHandler.cancel();
        }
    }
    @Override
    public void run() {
    }
}
