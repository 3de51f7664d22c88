/*
 * Loads parking records for the payment screen through two queries on ParkRecordModel. One is
 * keyed by plate number and the other is driven by a ParkRecordEntity. The activity serves as
 * ParkRecordContract.View and as the MonthlyPayView given to applySchedulers for the plate query.
 * Results go to showRecords or showNewRecords, and each query has its own failure path.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.ParkRecordContract;
import com.pelnetro.linksyctc.mvp.model.ParkRecordModel;
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingPayActivity;

import java.util.ArrayList;

public class ParkingPayPresenter {

    private ParkRecordModel model;
    private ParkRecordContract.View view;
    private MonthlyPayView context;

    /**
     * The activity fills both fields, so ParkingPayActivity must implement ParkRecordContract.View
     * and MonthlyPayView.
     */
    public ParkingPayPresenter(ParkingPayActivity view){
        this.model = new ParkRecordModel();
        this.view = view;
        this.context = view;
    }

    /**
     * plateNo is final so the observer can pass it back to showRecords together with the records
     * fetched for it.
     */
    public void loadParkRecords(final String plateNo){
        model.getParkRecordsByPlate(plateNo).compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNoErrorObserver<ArrayList<ParkRecordInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<ParkRecordInfo> s) {
                        handleRecords(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // After the base handler, a failure still goes through showRecords. The
                        // view receives the same callback as on success, but with an empty plate
                        // string and an empty list instead of data.
                        view.showRecords("",new ArrayList<ParkRecordInfo>());
                    }

                    public void handleRecords(ArrayList<ParkRecordInfo> s) {
                        view.showRecords(plateNo, s);
                    }
                });
    }

    public void loadNewParkRecords(ParkRecordEntity entity){
        // The newer query uses io_main and reports failure via onNewRecordsLoadFailed instead
        // of an empty list.
        model.getParkRecords(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<ParkRecordNew>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<ParkRecordNew> s) {
                        handleNewRecords(s);
                    }

                    public void handleNewRecords(ArrayList<ParkRecordNew> s) {
                        view.showNewRecords(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.onNewRecordsLoadFailed();
                    }
                });
    }
}
