/*
 * Fetches the detail of one monthly card payment record by its order number through a
 * MonthlyPayRecordDetailRequest model and passes it to the order details activity. Only a success
 * reaches the view, through showPayRecordDetail.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyPayRecordDetailContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyPayRecordDetailRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyOrderDetailsActivity;

public class MonthlyPayRecordDetailPresenter {

    private MonthlyPayRecordDetailContract.View view;
    private MonthlyPayRecordDetailRequest model = new MonthlyPayRecordDetailRequest();

    /**
     * The activity is stored as the contract view, so it must implement
     * MonthlyPayRecordDetailContract.View.
     */
    public MonthlyPayRecordDetailPresenter(MonthlyOrderDetailsActivity monthlyOrderDetailsActivity) {
        view = monthlyOrderDetailsActivity;
    }

    /**
     * The order number is passed to the request unchanged. No null or empty check is made here, so
     * any such value reaches the request as is.
     */
    public void loadPayRecordDetail(String orderNo){
        model.getMonthlyPayRecordDetail(orderNo)
        .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<MonthlyPayRecordDetailInfo>() {
            @Override
            public void onHandleSuccess(MonthlyPayRecordDetailInfo entity) {
                handleRecord(entity);
            }
            public void handleRecord(MonthlyPayRecordDetailInfo monthlyPayRecordDetailInfo) {
                view.showPayRecordDetail(monthlyPayRecordDetailInfo);
            }
            // Errors get the BaseNewObserver default handling (a toast); the view gets no call.
            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }
}
