/*
 * Submits a new car plate for AddCarPlateActivity through AddCarModel and reports the outcome
 * through CodeContract.View. Success carries no data to the view, while failure forwards the
 * server's message.
 */
package com.pelnetro.linksyctc.mvp.presenter2;

import com.pelnetro.linksyctc.entity.park.AddCarEntity;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract2.CodeContract;
import com.pelnetro.linksyctc.mvp.model.car.AddCarModel;
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.AddCarPlateActivity;

/**
 * Holds the same activity twice: as View for results and as MonthlyPayView for the loading state
 * that applySchedulers drives.
 */
public class AddCarPresenter {
    private AddCarModel carModel = new AddCarModel();
    private CodeContract.View view;
    private MonthlyPayView rxView;

    public AddCarPresenter(AddCarPlateActivity view) {
        this.view = view;
        rxView = view;
    }

    public void addCar(AddCarEntity addCar) {
        carModel.addCar(addCar).compose(RxSchedulers.applySchedulers(rxView)).subscribe(new BaseNoErrorObserver<String>() {
            @Override
            public void onHandleSuccess(String result) {
                // The returned string is discarded; only the fact of success reaches the view.
                view.onCarAdded();
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                // After the base handling, errorMsg is passed on, so onCarAddFailed can show the
                // text itself.
                super.onHandleError(code, errorMsg);
                view.onCarAddFailed(errorMsg);
            }
        });
    }
}
