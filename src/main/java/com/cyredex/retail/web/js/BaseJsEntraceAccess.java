/*
 * Runs script in the bound web view's page, building call strings from a function name and string
 * arguments. With no view bound, a call is dropped and its callback is never answered.
 */
package com.cyredex.retail.web.js;

import android.os.Handler;
import android.os.Looper;

import com.cyredex.retail.web.XWebView;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONObject;

/**
 * Calls JS functions of the page in the bound view; each parameter is passed as a JS string.
 */
public abstract class BaseJsEntraceAccess implements JsEntraceAccess {
    protected XWebView mWebView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void setWebView(XWebView webView) {
        this.mWebView = webView;
    }

    @Override
    public void callJs(String jsString) {
        callJs(jsString, null);
    }

    @Override
    public void callJs(final String jsString, final ValueCallback<String> callback) {
        // Off the main thread, the same call is posted to the main looper and rerun there, so
        // evaluateJavascript only ever runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callJs(jsString, callback);
                }
            });
            return;
        }
        if (mWebView != null) {
            mWebView.evaluateJavascript(jsString, callback);
        }
    }

    @Override
    public void quickCallJs(String method) {
        // The cast picks the varargs overload with a null array, which gives a bare call such as
        // init().
        quickCallJs(method, (String[]) null);
    }

    @Override
    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    @Override
    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                // Each argument is quoted and escaped as a JS string, and a null one becomes the
                // literal null; for example "show" with a"b and null builds show("a\"b",null).
                js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
            }
        }
        callJs(js.append(')').toString(), callback);
    }
}
