/*
 * Asks whether a park code can be paid for and passes the MonthlyCanPayInfo reply to the detail
 * activity's showCanPay. The request runs on io_main(). Errors get only the base observer
 * handling, so the view is not told of a failure.
 */
package com.pelnetro.linksyctc.mvp.presenter.park;

import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.canpay.CanPayContract;
import com.pelnetro.linksyctc.mvp.parkcheck.ParkCodeCanPayRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.park.ParkDetailActivity;

public class ParkDetailPresenter {

    private CanPayContract.View view;
    private ParkCodeCanPayRequest model=new ParkCodeCanPayRequest();
    /**
     * Holds the same activity as view; loadParkDetail uses io_main() and does not read this field.
     */
    private MonthlyPayView context;

    public ParkDetailPresenter(ParkDetailActivity view) {
        this.view=view;
        this.context=view;
    }

    public void loadParkDetail(ParkCodeEntity parkCodeEntity){
        model.getMonthlyCanPay(parkCodeEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<MonthlyCanPayInfo>() {
                    @Override
                    public void onHandleSuccess(MonthlyCanPayInfo monthlyCanPayInfo) {
                        view.showCanPay(monthlyCanPayInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }
}
