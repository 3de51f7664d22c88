/*
 * Gathers the data behind a monthly fee payment from three endpoints: the fee for the given
 * entity, the pay mode, and the best coupon. The fee and pay mode go to MonthlyApi and the coupon
 * query goes to ParkApi. Each method builds its own service proxy, so none depends on another
 * having run first.
 */
package com.pelnetro.linksyctc.mvp.monthly;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestEntity;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class MonthlyPayDetailRequest {
    public Observable<HttpNewResult<MonthlyPayDetailInfo>> getMonthlyPayDetail(
                                                                  MonthlyPayDetailEntity entity) {
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class).queryMonthlyFee(entity);
    }
    /**
     * Pay mode is queried through MonthlyApi.queryPayMode, whereas ParkDetailRequest.getOpenIdInfo
     * sends the same OpenIdEntity type to ParkApi.queryPayMode.
     */
    public Observable<HttpNewResult<OpenIdInfo>> getOpenIdInfo(OpenIdEntity entity) {
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class).queryPayMode(entity);
    }
    public Observable<HttpNewResult<CouponBestInfo>> getCouponBest(CouponBestEntity entity) {
        return HttpNewHelper.getRetrofit().create(ParkApi.class).queryBestCoupon(entity);
    }
}
