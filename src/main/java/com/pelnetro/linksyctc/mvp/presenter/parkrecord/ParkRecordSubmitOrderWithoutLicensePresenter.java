/*
 * Prepares the unlicensed-plate order screen by chaining three steps: the park record detail,
 * best-coupon matching and a reload of the detail. loadDetailAndCoupon fetches the detail and,
 * when money is owed, calls loadCouponBest. If no coupon is found, that shows the first detail. If
 * one is found, it writes the coupon's id into the caller's ParkRecordDetailEntity and calls
 * reloadParkRecordDetail to fetch and show a new detail. Each success path, and a coupon data
 * error, ends in exactly one view.showCouponRecord. loadOpenId is separate and only forwards its
 * result.
 */
package com.pelnetro.linksyctc.mvp.presenter.parkrecord;

import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestEntity;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkCouponContract;
import com.pelnetro.linksyctc.mvp.parkrecord.ParkDetailRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderWithoutLicenseActivity;
import com.pelnetro.linksyctc.utils.StringUtils;

public class ParkRecordSubmitOrderWithoutLicensePresenter {

    private ParkDetailRequest model=new ParkDetailRequest();
    private ParkCouponContract.View view;
    /**
     * Holds the activity as MonthlyPayView; every request here uses io_main(), so this field is
     * not read.
     */
    private MonthlyPayView context;

    public ParkRecordSubmitOrderWithoutLicensePresenter(ParkRecordSubmitOrderWithoutLicenseActivity view) {
        this.view=view;
        context=view;
    }

    // 获取openId
    public void loadOpenId(OpenIdEntity openIdEntity){
        // Both the data-error and the general-error overrides only call super, so the view hears
        // nothing on failure.
        model.getOpenIdInfo(openIdEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<OpenIdInfo>() {
                    @Override
                    public void onHandleSuccess(OpenIdInfo openIdInfo) {
                        view.showOpenId(openIdInfo);
                    }

                    @Override
                    public void onHandleDataError(int code, String message) {
                        super.onHandleDataError(code, message);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }

    // 停车券匹配
    public void loadCouponBest(CouponBestEntity couponBestEntity, final ParkRecordDetailEntity parkRecord,
                               final ParkRecordDetailInfo detailInfo){
        // parkRecord and detailInfo are final so the observer can use them. detailInfo is the
        // detail already fetched and is shown unchanged when no coupon applies. parkRecord is the
        // request entity reused for the reload.
        model.getCouponBest(couponBestEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<CouponBestInfo>() {
                    @Override
                    public void onHandleSuccess(CouponBestInfo couponBestInfo) {
                        // An empty coupon id is treated as no coupon, so the earlier detail is
                        // shown. Otherwise the id is written into parkRecord, which changes the
                        // caller's entity, and the coupon is shown. The detail is then fetched
                        // again, so an id of C1 makes the reload request carry couponDetailId C1.
                        if(StringUtils.isEmpty(couponBestInfo.getCouponId())){
                            view.showCouponRecord(detailInfo);
                        }else {
                            parkRecord.setCouponDetailId(couponBestInfo.getCouponId());
                            view.showBestCoupon(couponBestInfo);
                            reloadParkRecordDetail(parkRecord,true);
                        }
                    }

                    @Override
                    public void onHandleDataError(int code, String message) {
                        super.onHandleDataError(code, message);
                        // A data error falls back to the detail fetched before, so the screen
                        // still gets a record. A general error shows nothing.
                        view.showCouponRecord(detailInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }

    // 获取停车记录和停车券
    public void loadDetailAndCoupon(final ParkRecordDetailEntity parkRecord){
        model.getParkRecordDetail(parkRecord)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ParkRecordDetailInfo>() {
                    @Override
                    public void onHandleSuccess(ParkRecordDetailInfo detailInfo) {
                        // Coupon matching runs only when orderMoney is above zero. An orderMoney
                        // of 0.00 shows the detail at once. One of 12.5 builds a coupon request
                        // whose needPay is realMoney, not orderMoney.
                        if(detailInfo.getOrderMoney()>0.00){
                            CouponBestEntity couponBestEntity=new CouponBestEntity();
                            couponBestEntity.setNeedPay(detailInfo.getRealMoney());
                            couponBestEntity.setParkCode(detailInfo.getParkCode());
                            couponBestEntity.setUserId(parkRecord.getUserId());
                            // parkType 1 sends application "2", and any other parkType sends "6".
                            if(parkRecord.getParkType()==1){
                                couponBestEntity.setApplication("2");
                            }else {
                                couponBestEntity.setApplication("6");
                            }
                            loadCouponBest(couponBestEntity,parkRecord,detailInfo);
                        }else {
                            view.showCouponRecord(detailInfo);
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // A detail error stops the chain, so neither coupon matching nor
                        // showCouponRecord happens.
                        super.onHandleError(code, message);
                    }
                });
    }

    // 重新获取停车记录
    public void reloadParkRecordDetail(ParkRecordDetailEntity parkRecordDetailEntity, final Boolean reload){
        // Its success is the last step of the coupon chain. On error only the base handling runs
        // and showCouponRecord is not called.
        model.getParkRecordDetail(parkRecordDetailEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ParkRecordDetailInfo>() {
                    @Override
                    public void onHandleSuccess(ParkRecordDetailInfo detailInfo) {
                        view.showCouponRecord(detailInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }
}
