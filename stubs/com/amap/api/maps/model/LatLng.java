// Stand-in for the AMap map SDK's LatLng (com.amap.api.maps.model), not served on Maven Central:
// a coordinate pair.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
