/*
 * Runs two independent requests through ParkHomeModel, each delivered on the main thread, and
 * forwards the results to the HomeView given in the constructor. Plates are passed on as received,
 * while for promotions an empty list and a data error both end in onLoadEmpty.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.HomeContract;
import com.pelnetro.linksyctc.mvp.model.ParkHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs HomeServiceFragment: the user's plates and the promotions list.
 */
public class UserPresenter {
    private ParkHomeModel model = new ParkHomeModel();
    private HomeContract.HomeView view;

    public UserPresenter(HomeContract.HomeView view) {
        this.view = view;
    }

    public void loadPlates(UserIdEntity entity) {
        model.getPlateList(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<List<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(List<PlateNewInfo> plates) {
                        // The list goes on unchanged, even when empty; only the promotions load
                        // treats emptiness specially.
                        view.showPlates(plates);
                    }
                });
    }

    public void loadActivities(UserIdEntity entity) {
        model.getHomeAdvertising(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<AdvertisingInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<AdvertisingInfo> infos) {
                        // An empty result shows the empty state instead of an empty promotions
                        // list. For example, zero rows calls onLoadEmpty and never showActivities.
                        if (infos.isEmpty()) {
                            view.onLoadEmpty();
                        } else {
                            view.showActivities(infos);
                        }
                    }

                    @Override
                    public void onHandleDataError(int code, String msg) {
                        // A data error is shown exactly like an empty list, so the view has a
                        // single fallback state for promotions.
                        view.onLoadEmpty();
                    }
                });
    }
}
