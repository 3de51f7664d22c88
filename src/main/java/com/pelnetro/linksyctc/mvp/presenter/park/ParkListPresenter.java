/*
 * Loads nearby parks described by a NearParkEntity and hands the rows of the reply to the list
 * fragment. The request runs on io_main(). Success passes only getRows() to the view, and failure
 * calls onNearParksLoadFailed after the base handling.
 */
package com.pelnetro.linksyctc.mvp.presenter.park;

import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.canpay.NearParkListContract;
import com.pelnetro.linksyctc.mvp.parkcheck.NearParkRequest;
import com.pelnetro.linksyctc.mvp.ui.fragment.park.ParkListFragment;

public class ParkListPresenter {

    private NearParkRequest model=new NearParkRequest();
    private NearParkListContract.View view;

    public ParkListPresenter(ParkListFragment view) {
        this.view=view;
    }

    public void loadNearPark(NearParkEntity nearParkEntity){
        model.getNearPark(nearParkEntity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<NearParkInfo>() {
                    @Override
                    public void onHandleSuccess(NearParkInfo nearParkInfo) {
                        // Only the rows reach the view; other fields of NearParkInfo are not
                        // passed on.
                        view.showNearParks(nearParkInfo.getRows());
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.onNearParksLoadFailed();
                    }
                });
    }
}
