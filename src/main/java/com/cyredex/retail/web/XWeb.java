/*
 * Initializes the Tencent X5 browser environment and assembles a configured web container around
 * an XWebView. Callers start with with(activity), set optional collaborators on the XWebBuilder,
 * and call build(). build() fills every unset slot with a default, attaches the clients, settings,
 * JavaScript access and Java objects to the web view, and returns an XWeb. The XWeb then sends
 * loads straight to the web view and routes back presses, activity results and loading display
 * through its WebLifeCycle.
 */
package com.cyredex.retail.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.cyredex.retail.web.impl.DCWebChromeClient;
import com.cyredex.retail.web.impl.DCWebViewClient;
import com.cyredex.retail.web.impl.DCWebViewSetting;
import com.cyredex.retail.web.impl.IWebTitleListener;
import com.cyredex.retail.web.js.BaseJsEntraceAccess;
import com.cyredex.retail.web.js.JsEntraceAccessImpl;
import com.cyredex.retail.web.js.JsInterfaceHolder;
import com.cyredex.retail.web.js.JsInterfaceHolderImpl;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;

public class XWeb implements IWeb {
    public XWebView mWebView;
    /**
     * Target of setWebLoading, onBackPressed and onActivityResult; while it is null those calls do
     * nothing and onBackPressed returns true.
     */
    public WebLifeCycle mWebLifeCycle;
    public BaseJsEntraceAccess mJsEntraceAccess;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Uses reset = true, so the X5 state is reset before every initialization made through
        // this overload.
        init(context,true);
    }

    /**
     * 初始化
     */
    public static void init(Context context, boolean reset) {
        //如果已经安装过X5 内核的 app 可以进行反初始化操作
        if (reset){
            // Runs before initX5Environment, so initialization follows the reset.
            QbSdk.unForceSysWebView();
            QbSdk.reset(context);
        }
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        };
        // Both callback methods are empty, so the end of core and view setup is not observed here.
        QbSdk.initX5Environment(context, cb);
        /* 设置允许移动网络下载系统内核，默认不允许下载 */
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * Collects optional collaborators through chained setters that each store one value and return
     * the builder; nothing touches the web view until build().
     */
    public static class XWebBuilder {
        public Activity mActivity;
        //默认无重写
        public DCWebViewClient mWebViewClient;
        public DCWebChromeClient mWebChromeClient;
        public IReceivedError mReceivedError;
        public IWebLoading mWebLoading;
        public IProgress mWebProgress;
        public IWebTitleListener mWebTitleListener;
        public WebLifeCycle mWebLifeCycle;
        public JsInterfaceHolder mJsInterfaceHolder = null;
        /**
         * Maps each JavaScript name to a Java object; adding the same name twice keeps only the
         * last object, since ArrayMap.put replaces the value.
         */
        public ArrayMap<String, Object> mJavaObjects = new ArrayMap<>();
        public DCWebViewSetting mDCWebSettings;
        public BaseJsEntraceAccess mJsEntraceAccess;
        public XWebView mWebView;
        public IOverrideUrlLoading mOverrideUrlLoading;
        public boolean mIsShouldCache = true;

        public XWebBuilder(Activity activity) {
            this.mActivity = activity;
        }



        public XWebBuilder setJsInterfaceHolder(JsInterfaceHolder jsInterfaceHolder) {
            this.mJsInterfaceHolder = jsInterfaceHolder;
            return this;
        }


        public XWebBuilder setWebLoading(IWebLoading webLoading) {
            this.mWebLoading = webLoading;
            return this;
        }


        public XWebBuilder setReceivedError(IReceivedError receivedError) {
            this.mReceivedError = receivedError;
            return this;
        }

        public XWebBuilder setWebLifeCycle(WebLifeCycle webLifeCycle) {
            this.mWebLifeCycle = webLifeCycle;
            return this;
        }

        public XWebBuilder setWebTitleListener(IWebTitleListener webTitleListener) {
            this.mWebTitleListener = webTitleListener;
            return this;
        }

        public XWebBuilder setDCWebSettings(DCWebViewSetting DCWebSettings) {
            this.mDCWebSettings = DCWebSettings;
            return this;
        }


        public XWebBuilder setWebChromeClient(DCWebChromeClient dcWebChromeClient) {
            this.mWebChromeClient = dcWebChromeClient;
            return this;
        }

        public XWebBuilder setWebViewClient(DCWebViewClient dcWebViewClient) {
            this.mWebViewClient = dcWebViewClient;
            return this;
        }

        public XWebBuilder setOverrideUrlLoading(IOverrideUrlLoading overrideUrlLoading) {
            this.mOverrideUrlLoading = overrideUrlLoading;
            return this;
        }

        public XWebBuilder enableCache(boolean shouldCache) {
            this.mIsShouldCache = shouldCache;
            return this;
        }


        /**
         * 设置存在于layout 中的WebView
         */
        public XWebBuilder setWebView(XWebView webView) {
            // build() returns null while this is unset, so this is the one required setter.
            this.mWebView = webView;
            return this;
        }

        /*
            JS < == > JAVA，
            JS接口 名字
         */
        public XWebBuilder addJSObject(String key, Object object) {
            this.mJavaObjects.put(key, object);
            return this;
        }

        public XWebBuilder setJsEntraceAccess(BaseJsEntraceAccess jsEntraceAccess) {
            this.mJsEntraceAccess = jsEntraceAccess;
            return this;
        }

        public XWebBuilder setWebProgress(IProgress webProgress) {
            this.mWebProgress = webProgress;
            return this;
        }


        /**
         * Order matters here. The lifecycle must exist before setWebLoading, which stores the
         * listener only on a non-null lifecycle. The chrome client must be attached before
         * setWebTitleListener, which reads it back from the web view.
         */
        public XWeb build() {
            // Without a web view nothing can be wired, so the caller gets null instead of an XWeb.
            if (this.mWebView == null)
                return null;
            XWeb xWeb = new XWeb();
            if (this.mWebLifeCycle == null) {
                // The default lifecycle shares the builder's activity and web view, and the same
                // instance is later given to the default DCWebViewClient.
                mWebLifeCycle = new WebLifeCycle(mActivity, mWebView);
            }
            // Called while the new XWeb has no JavaScript access yet, so only the field is set;
            // the view is bound to the access later, at setJsEntraceAccess.
            xWeb.setWebView(this.mWebView);

            xWeb.setWebLifeCycle(mWebLifeCycle);

            xWeb.setWebLoading(mWebLoading);

            if (mWebChromeClient == null) {
                mWebChromeClient = new DCWebChromeClient(mActivity, mWebView);
            }
            // The progress listener goes to whichever chrome client is used, supplied or default,
            // even when it is null.
            mWebChromeClient.setWebProgress(mWebProgress);
            xWeb.setWebChromeClient(mWebChromeClient);

            if (mWebViewClient == null) {
                mWebViewClient = new DCWebViewClient(mActivity, mWebLifeCycle, mWebView);
            }
            // Both handlers are passed to the client whether it was supplied or defaulted, null
            // values included.
            mWebViewClient.setOverrideUrlLoading(mOverrideUrlLoading);
            mWebViewClient.setReceivedError(mReceivedError);

            xWeb.setWebViewClient(mWebViewClient);
            if (mDCWebSettings == null) {
                mDCWebSettings = new DCWebViewSetting(mActivity, mWebView);
            }

            // The settings object is used only to apply the cache flag, which defaults to true; it
            // is not stored on the XWeb.
            mDCWebSettings.enableCache(mWebView, mIsShouldCache);

            xWeb.setWebTitleListener(mWebTitleListener);

            if (this.mJsEntraceAccess == null) {
                this.mJsEntraceAccess = new JsEntraceAccessImpl(this.mWebView);
            }

            // Binds the access to mWebView, since setJsEntraceAccess calls setWebView on it when
            // both are non-null.
            xWeb.setJsEntraceAccess(this.mJsEntraceAccess);

            if (mJsInterfaceHolder == null) {
                mJsInterfaceHolder = JsInterfaceHolderImpl.getJsInterfaceHolder(mWebView);
            }
            // Java objects go in last, after the clients and settings are attached; an empty map
            // is passed when addJSObject was never called.
            mJsInterfaceHolder.addJavaObjects(mJavaObjects);


            return xWeb;
        }
    }


    public static XWebBuilder with(@NonNull Activity activity) {

        if (activity == null) {
            throw new NullPointerException("activity can not null");
        }

        return new XWebBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    @Override
    public void setWebLifeCycle(WebLifeCycle webLifeCycle) {
        this.mWebLifeCycle = webLifeCycle;
    }

    /**
     * Returns true, meaning the caller may handle the back press itself, unless the lifecycle
     * stepped the web view back in its history.
     */
    @Override
    public boolean onBackPressed() {

        if (mWebLifeCycle != null) {
            return mWebLifeCycle.onBackPressed();
        }

        return true;
    }

    public XWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWebLifeCycle != null) {
            mWebLifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (mWebView != null) {
            mWebView.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        if (mWebView != null) {
            mWebView.loadUrl(url, headers);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The listener is lost if no lifecycle is set yet; build() avoids this by calling
     * setWebLifeCycle first.
     */
    @Override
    public void setWebLoading(IWebLoading webLoading) {

        if (mWebLifeCycle != null) {
            mWebLifeCycle.setWebLoading(webLoading);
        }
    }



    /**
     * Works only when the web view's current chrome client is a DCWebChromeClient, so it must run
     * after setWebChromeClient.
     */
    @Override
    public void setWebTitleListener(IWebTitleListener webTitleListener) {

        if (mWebView != null && mWebView.getWebChromeClient() instanceof DCWebChromeClient) {
            DCWebChromeClient chromeClient = (DCWebChromeClient) mWebView.getWebChromeClient();
            chromeClient.setTitleCallBack(webTitleListener);
        }
    }

    @Override
    public void setWebChromeClient(DCWebChromeClient dcWebChromeClient) {
        if (mWebView != null) {
            mWebView.setWebChromeClient(dcWebChromeClient);
        }
    }

    @Override
    public void setWebViewClient(DCWebViewClient dcWebViewClient) {
        if (mWebView != null) {
            mWebView.setWebViewClient(dcWebViewClient);
        }
    }

    /**
     * Also moves an existing JavaScript access to the new web view, so the view and its access
     * stay paired.
     */
    @Override
    public void setWebView(XWebView webView) {
        this.mWebView = webView;

        if (mJsEntraceAccess != null) {
            mJsEntraceAccess.setWebView(webView);
        }
    }

    @Override
    public void setWebSetting(DCWebViewSetting webViewSetting) {

    }

    @Override
    public DCWebViewSetting getWebSetting() {
        return null;
    }


    /**
     * Binding happens only when a web view is already set; otherwise setWebView binds it later. A
     * null access is stored too, clearing the previous one.
     */
    @Override
    public void setJsEntraceAccess(BaseJsEntraceAccess jsEntraceAccess) {
        this.mJsEntraceAccess = jsEntraceAccess;
        if (jsEntraceAccess != null && mWebView != null) {
            jsEntraceAccess.setWebView(mWebView);
        }
    }

    @Override
    public BaseJsEntraceAccess getJsEntraceAccess() {
        return mJsEntraceAccess;
    }


}
