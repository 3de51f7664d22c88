package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 停车记录相关接口定义
 */

public interface ParkRecordApi {

    //查询我的停车记录
    @POST("ycvip/myParkingRecordController/listMyParkingRecord")
    Observable<HttpNewResult<ArrayList<ParkRecordNew>>> listParkRecords(@Body ParkRecordEntity entity);
    // 根据车牌查询停车记录以及优惠金额
    @POST("ycvip/parkingFeeSearchController/queryParkingRecordByCarNo")
    Observable<HttpNewResult<ArrayList<ParkRecordInfo>>> queryParkRecordsByPlate(@Body PlateNumEntity entity);

}
