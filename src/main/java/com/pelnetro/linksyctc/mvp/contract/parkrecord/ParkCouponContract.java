/*
 * Declares a View with three callbacks that receive the best coupon, an OpenIdInfo and a
 * ParkRecordDetailInfo; it declares no failure callback.
 */
package com.pelnetro.linksyctc.mvp.contract.parkrecord;

import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;

public interface ParkCouponContract {

    interface View {
        void showBestCoupon(CouponBestInfo couponBestInfo);

        void showOpenId(OpenIdInfo openIdInfo);

        void showCouponRecord(ParkRecordDetailInfo recordInfo);
    }
}
