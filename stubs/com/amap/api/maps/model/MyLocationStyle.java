// Stand-in for the AMap map SDK's MyLocationStyle (com.amap.api.maps.model), not served on Maven
// Central: how the own-position dot is drawn and how often it is located.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval = 1000;
    private int myLocationType;
    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }

    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MyLocationStyle strokeColor(int color) { this.strokeColor = color; return this; }

    public MyLocationStyle radiusFillColor(int color) { this.radiusFillColor = color; return this; }

    public long getInterval() { return interval; }
}
