/*
 * Fetches a user's coupons for the history screen and passes them to a view that implements
 * CouponContract.View. loadCoupons forwards its four filters unchanged to CouponModel. It then
 * delivers the list to showCoupons or, after the base error handling, calls onCouponsLoadFailed.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.CouponContract;
import com.pelnetro.linksyctc.mvp.model.CouponModel;
import com.pelnetro.linksyctc.mvp.ui.fragment.ParkingCouponHistoryFragment;

import java.util.List;

public class CouponHistoryPresenter {

    private CouponModel model;
    private CouponContract.View view;
    private MonthlyPayView context;

    /**
     * The fragment fills two roles, kept both as the contract view and as the MonthlyPayView, so
     * it must implement both types.
     */
    public CouponHistoryPresenter(ParkingCouponHistoryFragment view){
        this.model = new CouponModel();
        this.view = view;
        this.context = view;
    }

    /**
     * No filter is checked here: userId, application, couponStatus and parkCode go straight to the
     * model, which decides what they select.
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
}
