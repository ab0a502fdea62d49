// Stand-in for the AMap map SDK's CameraUpdate (com.amap.api.maps), not served on Maven Central:
// a change of the camera, applied to the current position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
