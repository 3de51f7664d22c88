/*
 * Holds a search center as lat and lng plus a radius range from radiusStart to radiusEnd. All four
 * are Strings, so no numeric parsing or range check happens here.
 */
package com.pelnetro.linksyctc.entity.search;

public class SearchEntity {

    private String lat;
    private String lng;
    private String radiusStart;
    private String radiusEnd;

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

    public String getRadiusStart() {
        return radiusStart;
    }

    public void setRadiusStart(String radiusStart) {
        this.radiusStart = radiusStart;
    }

    public String getRadiusEnd() {
        return radiusEnd;
    }

    public void setRadiusEnd(String radiusEnd) {
        this.radiusEnd = radiusEnd;
    }
}
