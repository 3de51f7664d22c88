// Stand-in for the Baidu location SDK (not served by any registry): one fix with its address.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String city;
    String district;
    String street;
    String adCode;
    String cityCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Nothing here fills adCode, so it stays null, whereas Baidu's SDK gives the area code when
     * address details are requested.
     */
    public String getAdCode() {
        return adCode;
    }

    /** Baidu's city code; Android's Geocoder gives none, so it stays null here. */
    public String getCityCode() {
        return cityCode;
    }
}
