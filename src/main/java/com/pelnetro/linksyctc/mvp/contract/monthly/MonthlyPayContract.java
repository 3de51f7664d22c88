/*
 * Declares a View with three independent callbacks for the pay detail, an OpenIdInfo and the best
 * coupon; none of them reports a failure.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;

public interface MonthlyPayContract {

    interface View {
        void showPayDetail(MonthlyPayDetailInfo detailInfo);

        void showOpenId(OpenIdInfo openIdInfo);

        void showBestCoupon(CouponBestInfo couponBestInfo);
    }
}
