// Stand-in for the JiGuang SDK's JCollectionAuth (cn.jiguang.api.utils), not served on Maven
// Central: it keeps the data-collection consent flag that the privacy screen sets.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    /**
     * The flag is only stored and the context ignored; unlike in the SDK, nothing here reads it.
     */
    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
