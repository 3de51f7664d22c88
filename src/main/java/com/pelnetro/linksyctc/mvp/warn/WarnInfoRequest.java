/*
 * Fetches alarm records for a plate by sending the PlateNumEntity unchanged to
 * VehicleApi.listPlateAlarmRecords. The WarnInfo result arrives wrapped in HttpNewResult.
 */
package com.pelnetro.linksyctc.mvp.warn;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.entity.park.WarnInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class WarnInfoRequest {

    public Observable<HttpNewResult<WarnInfo>> getWarnInfo(PlateNumEntity entity) {
        return HttpNewHelper.getRetrofit().create(VehicleApi.class)
                           .listPlateAlarmRecords(entity);
    }
}
