// Stand-in for Apache Cordova 2.x's CordovaInterface (org.apache.cordova.api), not served on Maven
// Central: what a plug-in asks of its host, here only the activity.
package org.apache.cordova.api;

import android.app.Activity;

public interface CordovaInterface {

    Activity getActivity();
}
