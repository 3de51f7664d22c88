/*
 * Loads a user's monthly card payment records through a MonthlyPayRecordRequest model, keyed by a
 * UserIdEntity, and reports the result to the view. On success the list goes to showPayRecords. On
 * an error the observer's base handling runs before onPayRecordsLoadFailed, so the view hears back
 * on both paths. Nothing is cached, so each call makes a fresh request.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyPayRecordContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyPayRecordRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyOrderListActivity;

import java.util.ArrayList;

public class MonthlyOrderListPresenter {

    private MonthlyPayRecordContract.View view;
    private MonthlyPayRecordRequest model = new MonthlyPayRecordRequest();

    /**
     * The activity is stored as the contract view, so it must implement
     * MonthlyPayRecordContract.View. It receives both the list and the failure notice.
     */
    public MonthlyOrderListPresenter(MonthlyOrderListActivity monthlyOrderListActivity) {
        view = monthlyOrderListActivity;
    }

    public void loadPayRecords(UserIdEntity userIdEntity){
        model.getMonthlyPayRecordList(userIdEntity)
        .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<MonthlyPayRecordInfo>>() {
            @Override
            public void onHandleSuccess(ArrayList<MonthlyPayRecordInfo> entity) {
                showList(entity);
            }

            public void showList(ArrayList<MonthlyPayRecordInfo> monthlyPayRecordInfoArrayList) {
               view.showPayRecords(monthlyPayRecordInfoArrayList);
            }

            @Override
            public void onHandleError(int code, String msg) {
                // The base error handling runs first, then onPayRecordsLoadFailed.
                super.onHandleError(code, msg);
                view.onPayRecordsLoadFailed();
            }
        });
    }
}
