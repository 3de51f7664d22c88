/*
 * Serves the waiting-to-leave park record detail screen with two independent requests on
 * ParkRecordDetailRequest: one for the record detail and one for the user's plate list. Both run
 * on io_main() and report to the same contract view. They differ on failure: a detail error gets
 * only the base handling, while a plate-list error also calls onPlatesLoadFailed.
 */
package com.pelnetro.linksyctc.mvp.presenter.parkrecord;

import com.pelnetro.linksyctc.entity.park.ParkRecordDetailEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkRecordDetailContract;
import com.pelnetro.linksyctc.mvp.parkrecord.ParkRecordDetailRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;

import java.util.ArrayList;

public class ParkRecordDetailPresenter {

    /**
     * One request object serves both calls.
     */
    private ParkRecordDetailRequest model=new ParkRecordDetailRequest();
    private ParkRecordDetailContract.View view;

    public ParkRecordDetailPresenter(ParkRecordDetailsForWaitLeaveActivity view) {
        this.view=view;
    }

    /**
     * The view receives something only on success; on error it is not called.
     */
    public void loadParkRecordDetail(ParkRecordDetailEntity parkRecordDetailEntity){
        model.getParkRecordDetail(parkRecordDetailEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ParkRecordDetailInfo>() {
                    @Override
                    public void onHandleSuccess(ParkRecordDetailInfo parkRecordDetailInfo) {
                        view.showRecordDetail(parkRecordDetailInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }

    // 获取车牌列表
    public void loadPlateList(String userId){
        // The plate list is forwarded as received, with no filtering here.
        model.getPlateList(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PlateNewInfo> plateNewInfos) {
                        view.showPlates(plateNewInfos);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.onPlatesLoadFailed();
                    }
                });
    }

}
