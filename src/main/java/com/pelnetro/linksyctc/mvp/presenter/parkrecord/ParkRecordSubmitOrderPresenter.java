/*
 * Handles the submit-order screen: it loads the park record detail to show and submits a monthly
 * order through ParkOrderRequest. The order submission passes the activity, as MonthlyPayView, to
 * applySchedulers, while the detail fetch uses io_main(). A placed order can reach the view in two
 * ways. A parsed MonthlyOrderInfo goes to showOrder, and a data-error callback carrying
 * SUCCESS_CODE is also treated as a placed order.
 */
package com.pelnetro.linksyctc.mvp.presenter.parkrecord;

import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkOrderContract;
import com.pelnetro.linksyctc.mvp.parkrecord.ParkOrderRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderActivity;
import com.pelnetro.linksyctc.utils.ToastUtils;

public class ParkRecordSubmitOrderPresenter {

    private ParkOrderContract.View view;
    private ParkOrderRequest model = new ParkOrderRequest();
    private MonthlyPayView context;

    public ParkRecordSubmitOrderPresenter(ParkRecordSubmitOrderActivity view) {
        this.view = view;
        this.context = view;
    }

    // 提交订单
    public void submitMonthlyOrder(MonthlyOrderEntity monthlyOrderEntity) {
        model.getMonthlyOrder(monthlyOrderEntity)
                .compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNewObserver<MonthlyOrderInfo>() {
                    @Override
                    public void onHandleSuccess(MonthlyOrderInfo monthlyOrderInfo) {
                        view.showOrder(monthlyOrderInfo);
                    }

                    @Override
                    public void onHandleDataError(int code, String message) {
                        // After the base data-error handling, a code equal to SUCCESS_CODE tells
                        // the view the order was placed and shows a success toast. SUCCESS_CODE is
                        // a constant reached from the observer. Any other code gets only the base
                        // handling.
                        super.onHandleDataError(code, message);
                        if (code == SUCCESS_CODE) {
                            view.onOrderPlaced();
                            ToastUtils.show("下单成功");
                        }
                    }
                });
    }

    // 获取停车记录详情
    public void loadParkRecordDetail(ParkRecordDetailEntity parkRecordDetailEntity) {
        // Errors get the base handling only; showOrderRecord is called just on success.
        model.getParkRecordDetail(parkRecordDetailEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ParkRecordDetailInfo>() {
                    @Override
                    public void onHandleSuccess(ParkRecordDetailInfo parkRecordDetailInfo) {
                        view.showOrderRecord(parkRecordDetailInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }
}
