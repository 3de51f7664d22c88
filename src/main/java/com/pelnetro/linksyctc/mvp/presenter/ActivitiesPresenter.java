/*
 * Loads the advertising list for the signed-in user and hands it to a view that implements
 * AdvertisingContract.View. loadAdvertising builds the request from the user id stored for the
 * given Context and asks AdvertisingModel for the list. The result goes to showAdvertising. On
 * failure the base observer's error handling runs first, then onAdvertisingLoadFailed is called.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import android.content.Context;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.AdvertisingContract;
import com.pelnetro.linksyctc.mvp.model.AdvertisingModel;
import com.pelnetro.linksyctc.mvp.ui.activity.ActivitiesActivity;
import com.pelnetro.linksyctc.utils.UserUtils;

import java.util.ArrayList;

public class ActivitiesPresenter {

    private AdvertisingModel model;
    private AdvertisingContract.View view;

    /**
     * The activity is stored as the contract view, so ActivitiesActivity must implement
     * AdvertisingContract.View.
     */
    public ActivitiesPresenter(ActivitiesActivity view){
        this.model = new AdvertisingModel();
        this.view = view;
    }

    public void loadAdvertising(Context context){
        // The user id is looked up through UserUtils on every call rather than kept in the
        // presenter.
        UserIdEntity entity = new UserIdEntity();
        entity.setUserId(UserUtils.getUserId(context));
        model.getAdvertisingList(entity)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<AdvertisingInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<AdvertisingInfo> s) {
                        handleAdvertising(s);
                    }

                    public void handleAdvertising(ArrayList<AdvertisingInfo> s) {
                        view.showAdvertising(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // The base handler runs before the view is told, so both happen on any
                        // failure.
                        super.onHandleError(code, msg);
                        view.onAdvertisingLoadFailed();
                    }
                });


    }
}
