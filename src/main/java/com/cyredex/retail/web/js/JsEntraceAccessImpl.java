package com.cyredex.retail.web.js;

import com.cyredex.retail.web.XWebView;

/**
 * The default JS access of XWeb, bound to the view it is made for.
 */
public class JsEntraceAccessImpl extends BaseJsEntraceAccess {

    /**
     * The view is bound at construction; setWebView can still rebind it.
     */
    public JsEntraceAccessImpl(XWebView webView) {
        setWebView(webView);
    }
}
