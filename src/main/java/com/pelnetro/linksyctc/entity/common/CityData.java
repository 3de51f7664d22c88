/*
 * Holds a latitude and longitude as doubles, along with a city code and name. The constructor sets
 * all four, and each setter can replace one of them later.
 */
package com.pelnetro.linksyctc.entity.common;

public class CityData {

    private double latitude;
    private double longitude;
    private String cityCode;
    private String cityName;

    /**
     * Latitude comes before longitude. Swapping two doubles still compiles, so call sites must
     * keep this argument order.
     */
    public CityData(double latitude, double longitude, String cityCode, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
