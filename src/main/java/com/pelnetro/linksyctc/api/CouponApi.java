package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.park.CouponEntity;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 优惠券相关接口定义
 */

public interface CouponApi {

    //获取用户可用的优惠券
    //查询停车场所有可用停车优惠券
    @POST("ycvip/myCouponController/listMyCoupon")
    Observable<HttpNewResult<List<CouponInfo>>> listMyCoupons(@Body CouponEntity entity);

}
