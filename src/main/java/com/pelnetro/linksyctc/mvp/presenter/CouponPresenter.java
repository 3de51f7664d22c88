/*
 * Drives the coupon screen with two independent requests, one listing coupons and one redeeming a
 * code. Both report to the same activity, which serves as CouponContract.View and as the
 * MonthlyPayView passed to applySchedulers for redemption. Listing uses io_main and
 * BaseNewObserver. Redemption uses BaseNoErrorObserver and, on failure, shows the server message
 * through showError.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity._req.RedeemCode;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.CouponContract;
import com.pelnetro.linksyctc.mvp.model.CouponModel;
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity;

import java.util.List;

public class CouponPresenter {

    private CouponModel model;
    private CouponContract.View view;
    private MonthlyPayView context;

    /**
     * Storing the activity twice, as view and as context, lets redeemCode hand it to
     * applySchedulers while the other calls use it as the contract view.
     */
    public CouponPresenter(ParkingCouponActivity view){
        this.model = new CouponModel();
        this.view = view;
        this.context = view;
    }

    /**
     * Same request and callbacks as the history screen's coupon load; the filters pass to
     * CouponModel unchanged.
     */
    public void loadCoupons(String userId,String application, int couponStatus, String parkCode){
        model.getCoupons(userId, application, couponStatus, parkCode).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<List<CouponInfo>>() {
                    @Override
                    public void onHandleSuccess(List<CouponInfo> s) {
                        handleCoupons(s);
                    }

                    public void handleCoupons(List<CouponInfo> s) {
                        view.showCoupons(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.onCouponsLoadFailed();
                    }
                });
    }


    public void redeemCode(RedeemCode entity){
        // Unlike loadCoupons, the scheduler transformer here receives the MonthlyPayView, so
        // redemption is tied to the activity held in context.
        model.redeemCoupon(entity).compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNoErrorObserver<String>() {
                    @Override
                    public void onHandleSuccess(String s) {
                        handleRedeemed(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // The base handler runs before showError, which receives msg exactly as
                        // the failure callback delivered it.
                        super.onHandleError(code, msg);
                        view.showError(msg);
                    }

                    // The response string is not used; success is signalled only through
                    // onCouponRedeemed.
                    public void handleRedeemed(String s) {
                        view.onCouponRedeemed();
                    }
                });
    }

}
