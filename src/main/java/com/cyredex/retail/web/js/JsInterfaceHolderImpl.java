/*
 * Exposes Java objects to the page's script under the given names, after checking that each has a
 * public method marked @JavascriptInterface. Holders come only from the factory, and each call
 * makes a new holder.
 */
package com.cyredex.retail.web.js;

import android.webkit.JavascriptInterface;

import androidx.collection.ArrayMap;

import com.cyredex.retail.web.XWebView;

import java.lang.reflect.Method;

/**
 * Registers Java objects on the view under the names the page's script calls.
 */
public class JsInterfaceHolderImpl implements JsInterfaceHolder {
    private final XWebView mWebView;

    private JsInterfaceHolderImpl(XWebView webView) {
        this.mWebView = webView;
    }

    public static JsInterfaceHolderImpl getJsInterfaceHolder(XWebView webView) {
        return new JsInterfaceHolderImpl(webView);
    }

    @Override
    public JsInterfaceHolder addJavaObject(String key, Object object) {
        if (!checkObject(object)) {
            // A null object, or one the page could not call, is refused before anything is
            // registered.
            throw new JsInterfaceObjectException("this object has no @JavascriptInterface method: " + key);
        }
        mWebView.addJavascriptInterface(object, key);
        return this;
    }

    @Override
    public JsInterfaceHolder addJavaObjects(ArrayMap<String, Object> map) {
        // Objects are added in map order; a refused one stops the loop, and the earlier ones stay
        // registered.
        for (int i = 0; i < map.size(); i++) {
            addJavaObject(map.keyAt(i), map.valueAt(i));
        }
        return this;
    }

    /**
     * An object is accepted when the page can call at least one of its methods.
     */
    @Override
    public boolean checkObject(Object object) {
        if (object == null) {
            return false;
        }
        // getMethods lists public methods including inherited ones, so an annotated method in a
        // superclass counts and a non-public one does not.
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
