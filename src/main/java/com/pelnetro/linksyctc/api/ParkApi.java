package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.entity.park.CouponBestEntity;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.entity.park.NumInfo;
import com.pelnetro.linksyctc.entity.park.ParkRates;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 交费接口地址定义
 */

public interface ParkApi {

    //查询最佳的优惠券列表
    @POST("/ycvip/commonCouponController/queryBestSuitCoupon")
    Observable<HttpNewResult<CouponBestInfo>> queryBestCoupon(@Body CouponBestEntity entity);

    //查询附近停车场列表
    @POST("ycvip/parkDistributeController/getParkDistribute")
    Observable<HttpNewResult<NearParkInfo>> getNearbyParks(@Body NearParkEntity entity);

    //查询停车详情
    @POST("ycvip/myParkingRecordController/queryMyParkingRecordDetail")
    Observable<HttpNewResult<ParkRecordDetailInfo>> queryParkRecordDetail(@Body ParkRecordDetailEntity entity);

    //根据用户名和停车场编码查询支持支付方式
    @POST("ycvip/loginController/queryPayModeByUserIdAndParkCode")
    Observable<HttpNewResult<OpenIdInfo>> queryPayMode(@Body OpenIdEntity entity);

    //停车场停车费率查询
    @POST("ycvip/myParkingRecordController/queryParkChargeStandard")
    Observable<HttpNewResult<ParkRates>> queryChargeStandard(@Body ParkCodeEntity entity);

    //查询用户绑定车牌数量和优惠券数量
    @POST("ycvip/myHomeController/queryBindPlateNumAndCouponNum")
    Observable<HttpNewResult<NumInfo>> queryBindPlateAndCouponNum(@Body UserIdEntity entity);
}
