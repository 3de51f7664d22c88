/*
 * Looks up nearby parks by passing the caller's NearParkEntity to ParkApi.getNearbyParks and
 * returning the Observable of its NearParkInfo result.
 */
package com.pelnetro.linksyctc.mvp.parkcheck;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class NearParkRequest {

    /**
     * nearParkEntity goes to ParkApi.getNearbyParks unchanged; no checks are made here.
     */
    public Observable<HttpNewResult<NearParkInfo>> getNearPark(NearParkEntity nearParkEntity) {
        // A new ParkApi proxy is created on each call from HttpNewHelper's Retrofit.
        return HttpNewHelper.getRetrofit().create(ParkApi.class).getNearbyParks(nearParkEntity);
    }
}
