/*
 * Supplies the park record fragment with two things: a map from each of the user's plates to its
 * certification status, and a list of park records. Both requests go through ParkRecordListRequest
 * on io_main() and are independent, so the fragment may receive them in either order. Each failure
 * runs the base handling and then a matching view callback.
 */
package com.pelnetro.linksyctc.mvp.presenter.parkrecord;

import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkRecordListContract;
import com.pelnetro.linksyctc.mvp.parkrecord.ParkRecordListRequest;
import com.pelnetro.linksyctc.mvp.ui.fragment.parkrecord.ParkRecordNewFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ParkRecordPresenter {

    private ParkRecordListContract.View view;
    private ParkRecordListRequest model = new ParkRecordListRequest();

    public ParkRecordPresenter(ParkRecordNewFragment view) {
        this.view = view;
    }

    // 获取用户自己名下车牌和认证状态列表
    public void loadPlateCertStatus(UserIdEntity userIdEntity){
        model.getPlateList(userIdEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PlateNewInfo> plateNewInfos) {
                        // The reply list is turned into a map from plate number to cert status.
                        // Because of HashMap.put, a plate number that appears twice keeps the
                        // later entry's status: A with 0 followed by A with 2 gives A=2. An empty
                        // list still sends an empty map to the view. The list must not be null,
                        // since size() is called on it.
                        HashMap<String, Integer> plateStatusMap = new HashMap<>();
                        if (plateNewInfos.size() > 0) {
                            for (int i = 0; i < plateNewInfos.size(); i++) {
                                plateStatusMap.put(plateNewInfos.get(i).getPlateNum(), plateNewInfos.get(i).getCertStatus());
                            }
                        }
                        view.showPlateCertStatus(plateStatusMap);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.onPlateCertStatusLoadFailed();
                    }
                });
    }

    // 获取当前用户名下车牌的停车记录列表
    public void loadParkRecords(ParkRecordEntity parkRecordEntity) {
        model.getParkRecordList(parkRecordEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<ParkRecordNew>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<ParkRecordNew> parkRecordNews) {
                        // Records are forwarded as received; they are not joined with the status
                        // map here.
                        view.showRecordList(parkRecordNews);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.onRecordListLoadFailed();
                    }
                });
    }

}
