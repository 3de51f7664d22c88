/*
 * Loads the list of monthly cards through a MonthlyManageRequest model and reports the outcome to
 * the view. A success passes the list to showMonthlyList. A failure first gets the observer's base
 * handling and then triggers onMonthlyListLoadFailed. The Context goes straight to the request,
 * and nothing is kept between calls, so each loadMonthlyList call starts a new request.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import android.content.Context;

import com.pelnetro.linksyctc.entity.monthly.MonthlyManageInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyManageContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyManageRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthCardActivity;

import java.util.ArrayList;

public class MonthlyManageListPresenter {

    private MonthlyManageContract.View view;
    private MonthlyManageRequest model = new MonthlyManageRequest();

    /**
     * The activity is stored as the contract view, so MonthCardActivity must implement
     * MonthlyManageContract.View.
     */
    public MonthlyManageListPresenter(MonthCardActivity monthCardActivity) {
        view = monthCardActivity;
    }

    public void loadMonthlyList(Context context){
        model.getMonthlyManageList(context)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<ArrayList<MonthlyManageInfo>>() {
            @Override
            public void onHandleSuccess(ArrayList<MonthlyManageInfo> entity) {
                showList(entity);
            }
            // Only the success callback calls this helper, and it forwards the list reference
            // exactly as received.
            public void showList(ArrayList<MonthlyManageInfo> monthlyManageInfoArrayList) {
                view.showMonthlyList(monthlyManageInfoArrayList);
            }
            @Override
            public void onHandleError(int code, String msg) {
                // The base error handling runs first, then onMonthlyListLoadFailed.
                super.onHandleError(code, msg);
                view.onMonthlyListLoadFailed();
            }
        });
    }
}
