/*
 * Plain data holder for one location result: the setters set its fields one by one and the getters
 * read them back unchanged, with no checks, copying or derived values.
 */
package com.cyredex.retail.location;

/**
 * A location result handed to ILocationListener: the fix and its address parts.
 */
public class LocationInfo {
    /**
     * Stored as given and 0 until set; nothing here reads or checks it.
     */
    private int loc_type;
    /**
     * Both coordinates start at 0.0, so an object whose fix was never set reads the same as a real
     * point at 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * The address strings stay null until set, and the setters accept null or empty values.
     */
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNum;
    private String addr;

    /**
     * getLoc_type keeps the field's underscore in its name.
     */
    public int getLoc_type() { return loc_type; }
    public void setLoc_type(int loc_type) { this.loc_type = loc_type; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getStreetNum() { return streetNum; }
    public void setStreetNum(String streetNum) { this.streetNum = streetNum; }
    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = addr; }
}
