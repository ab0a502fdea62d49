// Stand-in for Apache Cordova 2.x's CordovaPlugin (org.apache.cordova.api), not served on Maven
// Central: the host hands the plug-in its CordovaInterface, calls execute for each call from the
// page, and passes on activity results.
package org.apache.cordova.api;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    public CordovaInterface cordova;

    public void initialize(CordovaInterface cordova) {
        this.cordova = cordova;
    }

    /**
     * Returns false for an action the plug-in does not offer.
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
