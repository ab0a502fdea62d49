// Stand-in for the JPush push SDK's JPushInterface (cn.jpush.android.api), which is not served on
// Maven Central. No push service here: init does nothing, and the registration id is
// empty until the SDK would have registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
