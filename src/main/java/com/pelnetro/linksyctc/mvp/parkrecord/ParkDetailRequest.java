/*
 * Collects the data for one parking record: its detail, the best coupon and the pay mode, each
 * fetched from ParkApi through its own proxy. The methods share no state, so callers may issue
 * them in any order or in parallel.
 */
package com.pelnetro.linksyctc.mvp.parkrecord;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestEntity;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class ParkDetailRequest {

    public Observable<HttpNewResult<ParkRecordDetailInfo>> getParkRecordDetail(ParkRecordDetailEntity parkRecordDetailEntity) {
        return HttpNewHelper.getRetrofit().create(ParkApi.class).queryParkRecordDetail(parkRecordDetailEntity);
    }

    public Observable<HttpNewResult<CouponBestInfo>> getCouponBest(CouponBestEntity couponBestEntity) {
        return HttpNewHelper.getRetrofit().create(ParkApi.class).queryBestCoupon(couponBestEntity);
    }

    public Observable<HttpNewResult<OpenIdInfo>> getOpenIdInfo(OpenIdEntity entity) {
        // Pay mode comes from ParkApi here, while MonthlyPayDetailRequest sends the same
        // OpenIdEntity type to MonthlyApi.queryPayMode.
        return HttpNewHelper.getRetrofit().create(ParkApi.class).queryPayMode(entity);
    }
}
