/*
 * Reads a parking record's detail from ParkApi and submits an order through
 * MonthlyOrderApi.submitParkingOrder. The two calls share nothing, so in this code the detail
 * request is not a precondition of the order call.
 */
package com.pelnetro.linksyctc.mvp.parkrecord;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyOrderApi;
import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class ParkOrderRequest {

    public Observable<HttpNewResult<ParkRecordDetailInfo>> getParkRecordDetail(
                                                                  ParkRecordDetailEntity parkRecordDetailEntity) {
        return HttpNewHelper.getRetrofit().create(ParkApi.class)
                .queryParkRecordDetail(parkRecordDetailEntity);
    }

    public Observable<HttpNewResult<MonthlyOrderInfo>> getMonthlyOrder(MonthlyOrderEntity
                                                                        monthlyOrderEntity) {
        // The entity and result types are the monthly order ones, but the endpoint called is
        // submitParkingOrder, and the entity is sent as given.
        return HttpNewHelper.getRetrofit().create(MonthlyOrderApi.class).submitParkingOrder
                (monthlyOrderEntity);
    }
}
