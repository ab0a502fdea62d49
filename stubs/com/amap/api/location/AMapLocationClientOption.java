// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location), not served
// on Maven Central: the settings the client reads (single fix, address lookup) and the ones it keeps.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean sensorEnable;
    private boolean wifiScan = true;
    private boolean locationCacheEnable = true;
    private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;

    public static void setLocationProtocol(AMapLocationProtocol p) { protocol = p; }

    public AMapLocationMode getLocationMode() { return locationMode; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { locationMode = m; return this; }

    public boolean isGpsFirst() { return gpsFirst; }

    public AMapLocationClientOption setGpsFirst(boolean b) { gpsFirst = b; return this; }

    public long getHttpTimeOut() { return httpTimeOut; }

    public AMapLocationClientOption setHttpTimeOut(long t) { httpTimeOut = t; return this; }

    public long getInterval() { return interval; }

    public AMapLocationClientOption setInterval(long i) { interval = i; return this; }

    public boolean isNeedAddress() { return needAddress; }

    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }

    public boolean isOnceLocation() { return onceLocation; }

    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }

    public boolean isOnceLocationLatest() { return onceLocationLatest; }

    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLocationLatest = b; return this; }

    public boolean isSensorEnable() { return sensorEnable; }

    public AMapLocationClientOption setSensorEnable(boolean b) { sensorEnable = b; return this; }

    public boolean isWifiScan() { return wifiScan; }

    public AMapLocationClientOption setWifiScan(boolean b) { wifiScan = b; return this; }

    public boolean isLocationCacheEnable() { return locationCacheEnable; }

    public AMapLocationClientOption setLocationCacheEnable(boolean b) { locationCacheEnable = b; return this; }

    public GeoLanguage getGeoLanguage() { return geoLanguage; }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage l) { geoLanguage = l; return this; }
}
