/*
 * Drives the monthly card payment screen: it fetches an open id and the payment detail, and looks
 * up the best coupon before the detail is shown. loadPayDetail makes the first detail request and,
 * for a positive order money, calls applyCoupon. A found coupon is written into the same request
 * entity, which refreshPayDetail sends again to get the discounted detail. The success paths end
 * in showPayDetail, and the coupon lookup's errors fall back to it. An onHandleError on either
 * detail request instead hides the loading state and shows a toast.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestEntity;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyPayContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyPayDetailRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyPaymentNewActivity;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

public class MonthlyPaymentPresenter {

    private MonthlyPayContract.View view;
    private MonthlyPayDetailRequest model = new MonthlyPayDetailRequest();
    private MonthlyPayView loadingView;
    /**
     * The same activity is stored twice, as MonthlyPayContract.View and as MonthlyPayView, so it
     * must implement both. showServerError uses the second, and every other callback uses the
     * first.
     */
    public MonthlyPaymentPresenter(MonthlyPaymentNewActivity monthlyPaymentNewActivity) {
        view = monthlyPaymentNewActivity;
        loadingView = monthlyPaymentNewActivity;
    }

    /**
     * Used by the onHandleError paths of both detail requests: the loading state is hidden first,
     * then the fixed server-error toast appears. The coupon lookup never calls it.
     */
    private void showServerError(){
        loadingView.hideLoading();
        ToastUtils.show("服务器异常，请稍候重试！");
    }

    /**
     * The result goes to showOpenId. Both error overrides only call their base methods, so a
     * failure gets no call to the view here.
     */
    public void loadOpenId(OpenIdEntity openIdEntity){
        model.getOpenIdInfo(openIdEntity)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<OpenIdInfo>() {
            @Override
            public void onHandleSuccess(OpenIdInfo entity) {
                handleOpenId(entity);
            }
            public void handleOpenId(OpenIdInfo openIdInfo) {
               view.showOpenId(openIdInfo);
            }

            @Override
            public void onHandleDataError(int code, String msg) {
                super.onHandleDataError(code, msg);
            }
            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

    /**
     * Both entities are final so the observer can read them when the lookup returns.
     * payDetailEntity is changed in place when a coupon is found, so the caller's object keeps the
     * coupon id afterwards.
     */
    public void applyCoupon(CouponBestEntity couponBestEntity, final MonthlyPayDetailEntity payDetailEntity, final MonthlyPayDetailInfo payDetailInfo){
        model.getCouponBest(couponBestEntity)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<CouponBestInfo>() {
            @Override
            public void onHandleSuccess(CouponBestInfo entity) {
                handleCoupon(entity);
            }
             public void handleCoupon(CouponBestInfo couponBestInfo) {
                    // No usable coupon: show the detail without a discount
                    if(StringUtils.isEmpty(couponBestInfo.getCouponId())) {
                        view.showPayDetail(payDetailInfo);
                    }else{
                        // The coupon id goes into the entity that produced payDetailInfo. The view
                        // shows the coupon now and shows the discounted detail only when the
                        // second detail request returns.
                        payDetailEntity.setCouponDetailId(couponBestInfo.getCouponId());
                        view.showBestCoupon(couponBestInfo);
                        refreshPayDetail(payDetailEntity,true);
                    }
            }

            @Override
            public void onHandleDataError(int code, String msg) {
                super.onHandleDataError(code, msg);
                // A data error from the coupon lookup still shows the original detail without a
                // discount. So does a network error, after the base handling.
                view.showPayDetail(payDetailInfo);
            }

            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                view.showPayDetail(payDetailInfo);
            }
        });
    }

    public void loadPayDetail(final MonthlyPayDetailEntity detailEntity){
        model.getMonthlyPayDetail(detailEntity)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<MonthlyPayDetailInfo>() {
            @Override
            public void onHandleSuccess(MonthlyPayDetailInfo entity) {
                handleDetail(entity);
            }

            public void  handleDetail(MonthlyPayDetailInfo monthlyPayDetailInfo) {
                // The coupon lookup runs only for an order money above 0.0; zero or a negative
                // value shows the detail at once. The test reads getOrderMoney, but needPay comes
                // from getRealMoney: orderMoney 30.0 with realMoney 25.0 sends needPay 25.0.
                if (monthlyPayDetailInfo.getOrderMoney() >0.0) {
                    CouponBestEntity couponBestEntity = new CouponBestEntity();
                    couponBestEntity.setNeedPay(monthlyPayDetailInfo.getRealMoney());
                    couponBestEntity.setParkCode(monthlyPayDetailInfo.getParkCode());
                    couponBestEntity.setUserId(detailEntity.getUserId());
                    couponBestEntity.setApplication("8");
                    applyCoupon(couponBestEntity, detailEntity, monthlyPayDetailInfo);
                }else{
                    view.showPayDetail(monthlyPayDetailInfo);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                showServerError();
            }
        });
    }

     /**
      * Shows whatever detail comes back and makes no further coupon lookup, so the chain from
      * loadPayDetail ends here.
      */
     public void refreshPayDetail(final MonthlyPayDetailEntity detailEntity, final boolean isLoadApply){
        model.getMonthlyPayDetail(detailEntity)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<MonthlyPayDetailInfo>() {
            @Override
            public void onHandleSuccess(MonthlyPayDetailInfo entity) {
                handleDetail(entity);
            }
            public void  handleDetail(MonthlyPayDetailInfo monthlyPayDetailInfo) {
                view.showPayDetail(monthlyPayDetailInfo);
            }

            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                showServerError();
            }
        });
    }



}
