/*
 * Fetches data for the monthly card application screen and hands each result to the view:
 * loadPlates requests the plate list for a user id, and loadDetail requests the monthly detail for
 * a request entity. Both calls go through one MonthlyDetailRequest model and are composed with
 * RxSchedulers.io_main() before subscribing. Neither overrides the observer's error methods, so a
 * failure gets no call to the view from this presenter.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyDetailContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyDetailRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyApplyForNewActivity;

import java.util.ArrayList;

public class MonthlyApplyPresenter {

    private MonthlyDetailContract.View view;
    private MonthlyDetailRequest model = new MonthlyDetailRequest();

    /**
     * The activity is stored as the contract view, so it must implement
     * MonthlyDetailContract.View. Both success callbacks later call into this same activity.
     */
    public MonthlyApplyPresenter(MonthlyApplyForNewActivity monthlyApplyForNewActivity) {
        view = monthlyApplyForNewActivity;
    }

    /**
     * The user id is passed unchanged to the plate request.
     */
    public void loadPlates(String userId){
        model.getPlateList(userId)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
            @Override
            public void onHandleSuccess(ArrayList<PlateNewInfo> entity) {
               handlePlates(entity);
            }
            public void handlePlates(ArrayList<PlateNewInfo> plateNewInfoArrayList) {
               view.showPlates(plateNewInfoArrayList);
            }
        });
    }

    public void loadDetail(MonthlyDetailEntity monthlyDetailEntity){
        model.getMonthlyDetail(monthlyDetailEntity)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<MonthlyDetailInfo>() {
            @Override
            public void onHandleSuccess(MonthlyDetailInfo entity) {
                handleDetail(entity);
            }
            public void handleDetail(MonthlyDetailInfo monthlyDetailInfo) {
                view.showMonthlyDetail(monthlyDetailInfo);
            }
        });
    }
}
