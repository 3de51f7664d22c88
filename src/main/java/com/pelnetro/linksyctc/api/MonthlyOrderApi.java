/*
 * Retrofit interface with one POST that submits a parking order from the app, reusing the monthly
 * order request and response types.
 */
package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MonthlyOrderApi {

    //提交车场订单
    @POST("ycvip/myParkingRecordController/submitParkingOrderFromApp")
    Observable<HttpNewResult<MonthlyOrderInfo>> submitParkingOrder(@Body MonthlyOrderEntity entity);
}
