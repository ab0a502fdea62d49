/*
 * Reports whether the device has a connected active network, asking the system connectivity
 * service on each call and keeping no state.
 */
package com.cyredex.retail.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkUtils {

    /**
     * 判断是否有网络; a missing connectivity service counts as no network.
     */
    public static boolean networkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
