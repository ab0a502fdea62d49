package com.cyredex.retail.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that XWeb wraps; it runs on the X5 core when one is installed and on the system
 * web view otherwise.
 */
public class XWebView extends WebView {

    /**
     * This adds nothing to the SDK WebView. The constructors pass straight through for code and
     * for XML inflation.
     */
    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
