/*
 * Contract for sending string data, optionally with a CallBackFunction to receive the response.
 */
package com.cyredex.retail.web.jsbridge;

public interface WebViewJavascriptBridge {
    void send(String data);

    void send(String data, CallBackFunction responseCallback);

}
