/*
 * Relays page progress and page titles from the web view to optional listeners, and hands every
 * file-chooser request to a SupportFileChooseer helper. The constructor registers the instance
 * with the given WebView, so building it is enough to install it. Listeners set afterwards apply
 * from the next callback onward. The host activity must forward its onActivityResult here so that
 * the helper receives the chooser's result.
 */
package com.cyredex.retail.web.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyredex.retail.web.IProgress;
import com.cyredex.retail.web.impl.tools.SupportFileChooseer;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class DCWebChromeClient extends WebChromeClient{
    public Activity mActivity;
    public SupportFileChooseer mSupportFileChooser;
    public IWebTitleListener mWebTitleListener;
    public IProgress mWebProgress;
    /**
     * Installs itself on webView before the chooser helper is built. The activity is passed only
     * to the helper.
     */
    public DCWebChromeClient(Activity activity,WebView webView) {
        super();
        webView.setWebChromeClient(this);
        mSupportFileChooser= new SupportFileChooseer(activity);
    }
    public void setWebProgress(IProgress progress){
        this.mWebProgress=progress;
    }
    public void setTitleCallBack(IWebTitleListener listener){
        this.mWebTitleListener =listener;
    }
    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // Progress goes out only when a listener is set, and the value is passed unchanged.
        if(null !=mWebProgress){
            mWebProgress.progress(i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if(null !=mWebTitleListener){
            mWebTitleListener.onTitle(s);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        return false;
    }
    /**
     * All the older overloads ignore acceptType and capture and use the same single-callback path.
     */
    public void openFileChooser(ValueCallback uploadMsg) {
        mSupportFileChooser.openFileChooserImpl(uploadMsg);
    }
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        mSupportFileChooser.openFileChooserImpl(uploadMsg);
    }
    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        mSupportFileChooser.openFileChooserImpl(uploadMsg);
    }
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the web view that this request is handled, so it waits for
        // filePathCallback to be completed.
        mSupportFileChooser.openFileChooserImplForAndroid5(filePathCallback);
        return true;
    }

    /**
     * Without this forwarding the helper never sees the picked result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        mSupportFileChooser.onActivityResult(requestCode, resultCode, intent);
    }
}
