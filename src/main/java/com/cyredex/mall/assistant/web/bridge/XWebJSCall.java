/*
 * Delivers native replies to the page: receiveMessage logs the JSON and passes it unchanged to the
 * page's THJSBridge.receiveMessage through the wrapped XWeb.
 */
package com.cyredex.mall.assistant.web.bridge;

import com.cyredex.mall.assistant.utils.EmLog;
import com.cyredex.retail.web.XWeb;

public class XWebJSCall implements IJSBridgeH5 {
    private static String TAG = XWebJSCall.class.getSimpleName();
    private XWeb web;

    public XWebJSCall(XWeb webView) {
        this.web = webView;
    }


    @Override
    public void receiveMessage(String json) {
        EmLog.v(TAG, "json:" + json);

        web.getJsEntraceAccess().quickCallJs("THJSBridge.receiveMessage", json);
    }
}
