/*
 * Fetches a parking record's detail and a park's charge standard from ParkApi, and the user's
 * plates from VehicleApi. Each method stands alone and builds its own Retrofit service proxy.
 */
package com.pelnetro.linksyctc.mvp.parkrecord;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.entity.park.ParkRates;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

public class ParkRatesRequest {

    public Observable<HttpNewResult<ParkRecordDetailInfo>> getParkRecordDetail(
            ParkRecordDetailEntity parkRecordDetailEntity) {
        return HttpNewHelper.getRetrofit().create(ParkApi.class)
                .queryParkRecordDetail(parkRecordDetailEntity);
    }

    public Observable<HttpNewResult<ParkRates>> getParkRates(ParkCodeEntity parkCodeEntity) {
        // Charge rates are keyed by a ParkCodeEntity, the same request type that
        // MonthlyApi.listMonthlyRules takes, and come back as ParkRates.
        return HttpNewHelper.getRetrofit().create(ParkApi.class)
                .queryChargeStandard(parkCodeEntity);
    }

    public Observable<HttpNewResult<ArrayList<PlateNewInfo>>> getPlateList(String userId) {
        // The plain user id is wrapped in a new UserIdEntity before listPlateNums is called.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class)
                .listPlateNums(new UserIdEntity(userId));
    }

}
