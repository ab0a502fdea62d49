/*
 * Callback for one location result. AmapLocation passes null info and zero coordinates on failure.
 */
package com.cyredex.retail.location;

public interface ILocationListener {

    void onResult(LocationInfo loc_info, double latitude, double longitude);
}
