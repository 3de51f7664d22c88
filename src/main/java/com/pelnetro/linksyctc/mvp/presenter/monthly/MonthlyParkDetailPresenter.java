/*
 * Requests the can-pay info for the park named by a ParkCodeEntity through a MonthlyCanPayRequest
 * model and passes the MonthlyCanPayInfo result to the view's showCanPay. An error runs the
 * observer's base handling and then onCanPayLoadFailed, so the view gets a call on both the
 * success and the error path.
 */
package com.pelnetro.linksyctc.mvp.presenter.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyCanPayContract;
import com.pelnetro.linksyctc.mvp.monthly.MonthlyCanPayRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyParkDetailNewActivity;

public class MonthlyParkDetailPresenter {

    private MonthlyCanPayContract.View view;
    private MonthlyCanPayRequest model = new MonthlyCanPayRequest();

    /**
     * The park detail activity must implement MonthlyCanPayContract.View to be stored here. It is
     * the only receiver of both the result and the failure notice.
     */
    public MonthlyParkDetailPresenter(MonthlyParkDetailNewActivity monthlyParkDetailActivity) {
        view = monthlyParkDetailActivity;
    }

    public void checkCanPay(ParkCodeEntity parkCodeEntity){
        model.getMonthlyCanPay(parkCodeEntity)
        .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<MonthlyCanPayInfo>() {
            @Override
            public void onHandleSuccess(MonthlyCanPayInfo entity) {
                handleCanPay(entity);
            }

            public void handleCanPay(MonthlyCanPayInfo monthlyCanPayInfo) {
                view.showCanPay(monthlyCanPayInfo);
            }

            @Override
            public void onHandleError(int code, String msg) {
                // onCanPayLoadFailed runs after the base error handling.
                super.onHandleError(code, msg);
                view.onCanPayLoadFailed();
            }
        });
    }
}
