/*
 * Mutable request holder for a location (lng and lat as Strings), a radius, an optional park name,
 * a park code and a sort type. The constructors set only the location fields and, in the longer
 * form, the park name. parkCode and sortType can only be filled through their setters.
 */
package com.pelnetro.linksyctc.entity.park;

public class NearParkEntity {

    private String lng ;
    private String lat ;
    private String radius ;
    private String parkName ;

    //停车场code
    private String parkCode;

    //排序类型
    private String sortType;

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Leaves every field null, so each value must be set through a setter.
     */
    public NearParkEntity() {
    }

    /**
     * parkName, parkCode and sortType stay null with this form.
     */
    public NearParkEntity(String lng, String lat, String radius) {
        this.lng = lng;
        this.lat = lat;
        this.radius = radius;
    }

    /**
     * Same as the three-argument form plus parkName; parkCode and sortType still stay null.
     */
    public NearParkEntity(String lng, String lat, String radius, String parkName) {
        this.lng = lng;
        this.lat = lat;
        this.radius = radius;
        this.parkName = parkName;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getRadius() {
        return radius;
    }

    public String getParkName() {
        return parkName;
    }
}
