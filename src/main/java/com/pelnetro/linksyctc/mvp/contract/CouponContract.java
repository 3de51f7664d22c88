/*
 * Declares a View with four void callbacks: a failed coupon load, an error message, the coupon
 * list and a redemption.
 */
package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.park.CouponInfo;

import java.util.List;

public interface CouponContract {
    interface View {
        void onCouponsLoadFailed();

        void showError(String msg);

        void showCoupons(List<CouponInfo> couponInfos);

        void onCouponRedeemed();
    }
}
