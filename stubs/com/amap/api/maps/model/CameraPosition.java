// Stand-in for the AMap map SDK's CameraPosition (com.amap.api.maps.model), not served on Maven
// Central: where the map looks and at which zoom.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
