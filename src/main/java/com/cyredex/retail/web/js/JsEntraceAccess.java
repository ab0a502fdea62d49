/*
 * Contract for running JavaScript source strings, optionally with a string-result callback, on top
 * of the QuickCallJs shortcuts.
 */
package com.cyredex.retail.web.js;

import com.tencent.smtt.sdk.ValueCallback;

public interface JsEntraceAccess extends QuickCallJs {

    void callJs(String jsString);

    void callJs(String jsString, ValueCallback<String> callback);

}
