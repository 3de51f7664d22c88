/*
 * Fetches two things through the Retrofit VehicleApi service: a user's plate list and one monthly
 * pass detail record. Each call returns the server's Observable with the result wrapped in
 * HttpNewResult. The two methods share no state, so they can be called in either order.
 */
package com.pelnetro.linksyctc.mvp.monthly;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

public class MonthlyDetailRequest {

    public Observable<HttpNewResult<ArrayList<PlateNewInfo>>> getPlateList(String userId) {
        // The bare user id is wrapped in a new UserIdEntity, so callers pass only the string.
        // ParkRatesRequest and ParkRecordDetailRequest build the same request.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class)
                .listPlateNums(new UserIdEntity(userId));
    }

    public Observable<HttpNewResult<MonthlyDetailInfo>> getMonthlyDetail(MonthlyDetailEntity
                                                                        monthlyDetailEntity) {
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).queryMonthlyDetail
                (monthlyDetailEntity);
    }
}
