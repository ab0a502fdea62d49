// Stand-in for the AMap map SDK's BitmapDescriptor (com.amap.api.maps.model), not served on Maven
// Central: an icon, here the drawable resource it comes from.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
