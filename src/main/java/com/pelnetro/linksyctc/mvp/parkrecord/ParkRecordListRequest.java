/*
 * Lists the user's plates through VehicleApi and the parking records through
 * ParkRecordApi.listParkRecords, each call using its own proxy.
 */
package com.pelnetro.linksyctc.mvp.parkrecord;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkRecordApi;
import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

public class ParkRecordListRequest {

    public Observable<HttpNewResult<ArrayList<PlateNewInfo>>> getPlateList(UserIdEntity userIdEntity) {
        // Here the caller builds the UserIdEntity, whereas the other plate-list helpers take a
        // String. Nothing in this method checks whether the id inside it is null or empty.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).listPlateNums(userIdEntity);
    }

    public Observable<HttpNewResult<ArrayList<ParkRecordNew>>> getParkRecordList(ParkRecordEntity entity) {
        return HttpNewHelper.getRetrofit().create(ParkRecordApi.class).listParkRecords(entity);
    }
}
