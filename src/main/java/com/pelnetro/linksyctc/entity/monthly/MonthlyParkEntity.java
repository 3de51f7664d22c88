/*
 * Adds a latitude, a longitude and a radius kept as strings, an int type and a park name to the
 * fields of UserIdEntity, storing each as given.
 */
package com.pelnetro.linksyctc.entity.monthly;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class MonthlyParkEntity extends UserIdEntity {

    /**
     * Coordinates and radius are strings, so nothing here checks their number format or range.
     */
    private String lat;
    private String lng;
    private String radius;
    private int type;
    private String parkName;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
}
