/*
 * No-op listener that ignores every location result; AbstractLocation uses it as its default.
 */
package com.cyredex.retail.location;

public class DefaultLocationListener implements ILocationListener {
    @Override
    public void onResult(LocationInfo loc_info, double latitude, double longitude) {
    }
}
