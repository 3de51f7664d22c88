/*
 * Feeds the order-details activity with three independent lookups on ParkRatesRequest: the park's
 * rates, the park record detail and the user's plate list. Each runs on io_main() and reports its
 * result to the same ParkRatesContract view. Only the rates call tells the view about a failure,
 * and it does so without calling the base onHandleError.
 */
package com.pelnetro.linksyctc.mvp.presenter.parkrecord;

import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.entity.park.ParkRates;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkRatesContract;
import com.pelnetro.linksyctc.mvp.parkrecord.ParkRatesRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordOrderDetailsActivity;

import java.util.ArrayList;

public class ParkRecordOrderDetailsPresenter {

    private ParkRatesContract.View view;
    private ParkRatesRequest model = new ParkRatesRequest();

    public ParkRecordOrderDetailsPresenter(ParkRecordOrderDetailsActivity view) {
        this.view = view;
    }

    public void loadParkRates(ParkCodeEntity parkCodeEntity) {
        model.getParkRates(parkCodeEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ParkRates>() {
                    @Override
                    public void onHandleSuccess(ParkRates parkRates) {
                        view.showRates(parkRates);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // super.onHandleError is not called, so the base observer's error handling
                        // is replaced and only onRatesLoadFailed runs.
                        view.onRatesLoadFailed();
                    }
                });
    }

    /**
     * A detail error gets the base handling only; the view is not notified.
     */
    public void loadParkRecordDetail(ParkRecordDetailEntity parkRecordDetailEntity) {
        model.getParkRecordDetail(parkRecordDetailEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ParkRecordDetailInfo>() {
                    @Override
                    public void onHandleSuccess(ParkRecordDetailInfo parkRecordDetailInfo) {
                        // The detail goes to showRecordInfo, a different view method from the
                        // showRecordDetail used by ParkRecordDetailPresenter.
                        view.showRecordInfo(parkRecordDetailInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }

    // 获取车牌列表
    public void loadPlateList(String userId) {
        model.getPlateList(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PlateNewInfo> plateNewInfos) {
                        view.showPlates(plateNewInfos);
                    }

                    // A plate-list failure gets the base handling; the view is not notified.
                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }
}
