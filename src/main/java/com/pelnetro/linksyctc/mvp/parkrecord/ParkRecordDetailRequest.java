/*
 * Fetches a parking record's detail from ParkApi.queryParkRecordDetail and the user's plate list
 * from VehicleApi.listPlateNums. The two calls are independent and match the same-named methods of
 * ParkRatesRequest.
 */
package com.pelnetro.linksyctc.mvp.parkrecord;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

public class ParkRecordDetailRequest {

    public Observable<HttpNewResult<ParkRecordDetailInfo>> getParkRecordDetail(
                                                                  ParkRecordDetailEntity parkRecordDetailEntity) {
        return HttpNewHelper.getRetrofit().create(ParkApi.class)
                .queryParkRecordDetail(parkRecordDetailEntity);
    }

    public Observable<HttpNewResult<ArrayList<PlateNewInfo>>> getPlateList(String userId) {
        // Callers pass only the user id string, which is wrapped in a new UserIdEntity.
        // ParkRecordListRequest.getPlateList instead takes the entity itself.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class)
                .listPlateNums(new UserIdEntity(userId));
    }
}
