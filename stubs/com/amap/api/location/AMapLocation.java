// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), not served on Maven
// Central: a platform Location with the SDK's error code and the reverse-geocoded address fields.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    /** no fix could be had */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private Address address;

    public AMapLocation(Location fix, Address address) {
        super(fix);
        this.locationType = "gps".equals(fix.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
        this.address = address == null ? new Address(null) : address;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = new Address(null);
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public int getLocationType() { return locationType; }

    public String getCountry() { return address.getCountryName(); }

    public String getProvince() { return address.getAdminArea(); }

    public String getCity() { return address.getLocality(); }

    public String getCityCode() { return address.getPostalCode(); }

    public String getDistrict() { return address.getSubLocality(); }

    public String getStreet() { return address.getThoroughfare(); }

    public String getStreetNum() { return address.getSubThoroughfare(); }

    public String getAddress() { return address.getMaxAddressLineIndex() < 0 ? null : address.getAddressLine(0); }
}
