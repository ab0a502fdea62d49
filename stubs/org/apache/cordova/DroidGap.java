// Stand-in for Apache Cordova 2.x's DroidGap (org.apache.cordova), not served on Maven Central:
// the activity that hosts the web page and its plug-ins. No web view here: it is the plug-ins'
// CordovaInterface.
package org.apache.cordova;

import android.app.Activity;

import org.apache.cordova.api.CordovaInterface;

public class DroidGap extends Activity implements CordovaInterface {

    @Override
    public Activity getActivity() {
        return this;
    }
}
