/*
 * Drives the car-management screen for ManageCarNewActivity through FamilyPlateModel. It loads the
 * user's plates, reads, adds and removes the family user of a plate, sets auto-pay, and deletes
 * plates. Results go to the activity as FamilyPlateContract.View. Each method sends one
 * independent request with its own observer. Apart from the model and the two references to the
 * activity, no state is kept between calls, so the methods can be called in any order.
 */
package com.pelnetro.linksyctc.mvp.presenter2;

import android.widget.CheckBox;

import com.pelnetro.linksyctc.entity._req.AutoPay;
import com.pelnetro.linksyctc.entity.park.FamilyPlateNumEntity;
import com.pelnetro.linksyctc.entity.park.FamilyUserInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract2.FamilyPlateContract;
import com.pelnetro.linksyctc.mvp.model.car.FamilyPlateModel;
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.ManageCarNewActivity;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Most calls here use io_main with no loading view; only deletePlate shows loading through rxView.
 */
public class ManageCarPresenter {
    private FamilyPlateModel carModel = new FamilyPlateModel();
    private FamilyPlateContract.View view;
    private MonthlyPayView rxView;

    /**
     * The activity must implement both FamilyPlateContract.View and MonthlyPayView.
     */
    public ManageCarPresenter(ManageCarNewActivity view) {
        this.view = view;
        this.rxView = view;
    }

    public void loadFamilyUser(String plateNum) {
        carModel.getFamilyUser(plateNum).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<FamilyUserInfo>() {
            @Override
            public void onHandleSuccess(FamilyUserInfo familyUserInfo) {
                view.showFamilyUser(familyUserInfo);
            }

            // A data error whose code equals SUCCESS_CODE is shown as having no family user, by
            // passing null; any other code shows errorMsg. The base handling runs first in both
            // cases.
            @Override
            public void onHandleDataError(int code, String errorMsg) {
                super.onHandleDataError(code, errorMsg);
                if (code == SUCCESS_CODE){
                    // showFamilyUser must therefore accept null.
                    view.showFamilyUser(null);
                }else {
                    view.showError(errorMsg);
                }
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                // Errors outside the data path also show the message, so the view sees one
                // showError for each failing call.
                view.showError(errorMsg);
            }

        });
    }

    public void addFamilyPlate(FamilyPlateNumEntity model) {
        carModel.addFamilyPlate(model).compose(RxSchedulers.io_main()).subscribe(new BaseNoErrorObserver<String>() {
            @Override
            public void onHandleSuccess(String o) {
                // The returned string is discarded.
                view.onFamilyUserSaved();
            }

            @Override
            public void onHandleDataError(int code, String errorMsg) {
                super.onHandleDataError(code, errorMsg);
                // Errors of either kind run the base handling and then a toast; the view itself is
                // not told of the failure.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                ToastUtils.show(errorMsg);
            }
        });
    }

    public void removeFamilyUser(PlateNumEntity entity) {
        // Removes the plate's family number. Success tells the view to refresh; errors of either
        // kind are only toasted.
        carModel.removeFamilyUser(entity).compose(RxSchedulers.io_main()).subscribe(new BaseNoErrorObserver<String>() {
            @Override
            public void onHandleSuccess(String o) {
                view.onFamilyUserRemoved();
            }

            @Override
            public void onHandleDataError(int code, String errorMsg) {
                super.onHandleDataError(code, errorMsg);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                ToastUtils.show(errorMsg);
            }
        });
    }

    public void loadPlates(String userId) {
        carModel.getUserPlates(userId).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
            @Override
            public void onHandleSuccess(ArrayList<PlateNewInfo> plates) {
                // The list is passed as received, with no check for null or empty.
                view.showPlates(plates);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                // Any error shows the empty state; the message is not forwarded.
                view.showEmpty();
            }

        });
    }

    public void loadPlatesPage(String userId, int page) {
        // Sends the same request as loadPlates: page is not part of it, only captured and handed
        // back with the result to showPlatesAt.
        carModel.getUserPlates(userId).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<ArrayList<PlateNewInfo>>() {
            @Override
            public void onHandleSuccess(ArrayList<PlateNewInfo> plates) {
                // page must be effectively final for the anonymous observer to capture it.
                view.showPlatesAt(plates, page);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                view.showEmpty();
            }

        });
    }

    /**
     * checkBox and isCheck are captured so the box is set only after the server answers. Success
     * calls onAutoPaySet and failure calls onAutoPaySetFailed, both with the same arguments.
     */
    public void setAutoPay(CheckBox checkBox, boolean isCheck, AutoPay autoPay) {
        carModel.setAutoPay(autoPay).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<String>() {
            @Override
            public void onHandleSuccess(String s) {
                view.onAutoPaySet(checkBox, isCheck);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                // The base handling runs before the view is told, and the error code and message
                // are not forwarded.
                view.onAutoPaySetFailed(checkBox, isCheck);
            }
        });
    }


    public void deletePlate(String userId, String plateNum) {
        // Only success is overridden, so a failure gets the base observer's handling alone and the
        // view hears nothing.
        carModel.deletePlate(userId, plateNum).compose(RxSchedulers.applySchedulers(rxView)).subscribe(new BaseNewObserver<String>() {
            @Override
            public void onHandleSuccess(String result) {
                // The view must reload or update its own list; no plate data comes back.
                view.onPlateDeleted();
            }
        });
    }
}
