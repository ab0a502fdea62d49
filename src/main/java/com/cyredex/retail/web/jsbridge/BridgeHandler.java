/*
 * Receives a string payload along with a CallBackFunction through which it can send back a string
 * reply.
 */
package com.cyredex.retail.web.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
