/*
 * Drives the move-car notice screen through MoveCarNoticeRequest: one call fetches the move-car
 * info to display, and the other submits a notice record. Both requests pass the activity, as
 * MonthlyPayView, to applySchedulers. The same activity receives the results as
 * HomeMoveCarContract.View. Each failure path runs the base observer's handling first and then
 * calls a dedicated view method.
 */
package com.pelnetro.linksyctc.mvp.presenter.movecar;

import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarNoticeEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.movecar.HomeMoveCarContract;
import com.pelnetro.linksyctc.mvp.movecar.MoveCarNoticeRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.movecar.MoveCarNoticeActivity;

public class MoveCarNoticePresenter {

    private HomeMoveCarContract.View view;
    private MoveCarNoticeRequest model=new MoveCarNoticeRequest();
    private MonthlyPayView context;

    public MoveCarNoticePresenter(MoveCarNoticeActivity view) {
        this.view=view;
        this.context=view;
    }

    // 获取挪车信息
    public void loadMoveCar(MoveCarEntity moveCarEntity, String userId){
        // Uses BaseNoErrorObserver, unlike submitMoveCarNotice. On error, showMoveCarFail is
        // called after the base handling.
        model.getMoveCarInfo(moveCarEntity, userId)
                .compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNoErrorObserver<HomeMoveCarInfo>() {
                    @Override
                    public void onHandleSuccess(HomeMoveCarInfo homeMoveCarInfo) {
                        view.showHomeInfo(homeMoveCarInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.showMoveCarFail();
                    }
                });
    }

    // 提交挪车通知记录
    public void submitMoveCarNotice(final MoveCarNoticeEntity moveCarNoticeEntity, String userId){
        // The entity is final so the success callback can read its move-car type. The String reply
        // is ignored, and the view is given the type that was sent, not anything from the server.
        model.getMoveCarNotice(moveCarNoticeEntity, userId)
                .compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNewObserver<String >() {
                    @Override
                    public void onHandleSuccess(String s) {
                        view.showStatus(moveCarNoticeEntity.getMoveCarType());
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.showUpdateStatusFail();
                    }
                });
    }
}
