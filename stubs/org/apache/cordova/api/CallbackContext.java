// Stand-in for Apache Cordova 2.x's CallbackContext (org.apache.cordova.api), not served on Maven
// Central: it holds the one answer (success or error, with its message) that a plug-in call gives
// the page's callback; later answers to the same call are dropped, as Cordova does.
package org.apache.cordova.api;

import org.json.JSONObject;

public class CallbackContext {
    public final String callbackId;
    /** null until the call is answered. */
    public Boolean success;
    public Object message;

    public CallbackContext(String callbackId) {
        this.callbackId = callbackId;
    }

    public void success(JSONObject message) {
        send(true, message);
    }

    public void error(String message) {
        send(false, message);
    }

    public void error(JSONObject message) {
        send(false, message);
    }

    private void send(boolean ok, Object message) {
        if (success == null) {
            this.success = ok;
            this.message = message;
        }
    }
}
