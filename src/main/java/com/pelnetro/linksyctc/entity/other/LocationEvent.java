/*
 * Bundles one location result: a LatLng with its address, area code and street. All four are fixed
 * in the constructor and there are no setters, so every receiver reads the same values.
 */
package com.pelnetro.linksyctc.entity.other;

import com.baidu.mapapi.model.LatLng;

public class LocationEvent {

    private LatLng latLng;
    private String address;
    private String adCode;
    private String street;

    public LocationEvent(LatLng latLng, String address, String adCode, String street) {
        this.latLng = latLng;
        this.address = address;
        this.adCode = adCode;
        this.street = street;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }
}
