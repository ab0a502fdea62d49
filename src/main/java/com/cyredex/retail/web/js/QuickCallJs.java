/*
 * Contract for calling a JavaScript function by name, with optional string arguments and an
 * optional callback for the string result.
 */
package com.cyredex.retail.web.js;

import com.tencent.smtt.sdk.ValueCallback;

public interface QuickCallJs {
    void quickCallJs(String method);

    void quickCallJs(String method, String... params);

    void quickCallJs(String method, ValueCallback<String> callback, String... params);

}
