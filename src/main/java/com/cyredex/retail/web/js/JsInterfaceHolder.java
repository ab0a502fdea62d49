/*
 * Contract for registering Java objects under string keys, one at a time or from a map, with
 * chainable returns, plus a boolean check on a single object.
 */
package com.cyredex.retail.web.js;

import androidx.collection.ArrayMap;

public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String key, Object object);

    JsInterfaceHolder addJavaObjects(ArrayMap<String, Object> map);

    boolean checkObject(Object object);

}
