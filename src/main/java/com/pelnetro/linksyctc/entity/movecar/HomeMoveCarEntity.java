/*
 * Holds a plate number, an address, a latitude and longitude as doubles, an adCode, a street and
 * an imgUrls string. Every value is stored and returned as given.
 */
package com.pelnetro.linksyctc.entity.movecar;

public class HomeMoveCarEntity {

    private String plateNum;
    private String address;
    /**
     * The coordinates stay 0.0 until set, so an unset instance reports 0,0 rather than no
     * location.
     */
    private double lat;
    private double lng;
    private String adCode;
    private String street;
    /**
     * imgUrls is a single String, and nothing here splits it into separate URLs.
     */
    private String imgUrls;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
