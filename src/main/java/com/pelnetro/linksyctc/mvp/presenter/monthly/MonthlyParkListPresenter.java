/*
 * Loads the monthly park list for the criteria in a MonthlyParkEntity through a MonthlyParkRequest
 * model and gives it to the fragment that owns this presenter. Success passes the list to
 * showMonthlyPark. On an error, after the base handling, the fragment's stopRefresh is called.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyParkEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyParkContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyParkRequest;
import com.pelnetro.linksyctc.mvp.ui.fragment.monthlycard.MonthlyListNewFragment;

import java.util.ArrayList;

public class MonthlyParkListPresenter {
    private MonthlyParkContract.View view;
    private MonthlyParkRequest model = new MonthlyParkRequest();

    /**
     * The view here is a fragment rather than an activity, and it must implement
     * MonthlyParkContract.View. On success the presenter makes no stopRefresh call, so ending the
     * refresh on that path is left to showMonthlyPark.
     */
    public MonthlyParkListPresenter(MonthlyListNewFragment fragment) {
        view = fragment;
    }

    public void loadParkList(MonthlyParkEntity monthlyParkEntity){
        model.getMonthlyParkList(monthlyParkEntity)
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseNewObserver<ArrayList<MonthlyParkNewInfo>>() {
            @Override
            public void onHandleSuccess(ArrayList<MonthlyParkNewInfo> entity) {
                showList(entity);
            }
            public void showList(ArrayList<MonthlyParkNewInfo> monthlyParkNewInfoArrayList) {
                view.showMonthlyPark(monthlyParkNewInfoArrayList);
            }
            @Override
            public void onHandleError(int code, String msg) {
                // The base error handling runs first, then stopRefresh is called on the view.
                super.onHandleError(code, msg);
                view.stopRefresh();
            }
        });
    }
}
