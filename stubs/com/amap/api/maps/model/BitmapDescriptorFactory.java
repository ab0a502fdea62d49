// Stand-in for the AMap map SDK's BitmapDescriptorFactory (com.amap.api.maps.model), not served on
// Maven Central: icons from the app's resources.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
