/*
 * Wraps two coupon endpoints: a list query, whose separate arguments are packed into a
 * CouponEntity, and a redeem-code submission. Each method returns the Retrofit Observable from
 * HttpNewHelper without subscribing, so the caller chooses threading and error handling.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.CouponApi;
import com.pelnetro.linksyctc.api.CouponApi2;
import com.pelnetro.linksyctc.entity._req.RedeemCode;
import com.pelnetro.linksyctc.entity.park.CouponEntity;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.List;

/**
 * @Description: 优惠券 model
 */

public class CouponModel {

        public CouponModel(){}

        /**
         * 车位券-列表查询
         */
        public Observable<HttpNewResult<List<CouponInfo>>> getCoupons(String userId,String application,int couponStatus,String parkCode){
            // A fresh entity is built per call, so concurrent queries never share request state.
            // Arguments are copied as given, with no null or range checks on userId, parkCode or
            // couponStatus.
            CouponEntity couponEntity = new CouponEntity();
            couponEntity.setApplication(application);
            couponEntity.setParkCode(parkCode);
            couponEntity.setCouponStatus(couponStatus);
            couponEntity.setUserId(userId);
            return HttpNewHelper.getRetrofit().create(CouponApi.class).listMyCoupons(couponEntity);
        }

        /**
         * 兑换码兑换
         */
        public Observable<HttpNewResult<String>> redeemCoupon(RedeemCode redeemCode){
            // Redemption goes through CouponApi2, not the CouponApi used for listing.
            return HttpNewHelper.getRetrofit().create(CouponApi2.class).redeemCouponCode(redeemCode);
        }
}
