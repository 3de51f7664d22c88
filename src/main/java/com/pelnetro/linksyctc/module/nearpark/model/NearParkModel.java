package com.pelnetro.linksyctc.module.nearpark.model;

import com.baidu.mapapi.model.LatLng;

public interface NearParkModel {
    /**
     * Loads parks within radius of latLng and reports through callback.
     */
    void loadNearPark(LatLng latLng,String radius,String cityCode,NearParkCallback callback);
}
