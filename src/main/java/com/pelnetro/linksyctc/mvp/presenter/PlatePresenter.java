/*
 * Serves the service screen: it loads the user's plates and home advertising and sends control
 * commands, each through ParkHomeModel. The fragment is both PlateContract.View and the
 * MonthlyPayView handed to applySchedulers. Only sendControl uses applySchedulers; the other calls
 * use io_main. Plate loads ignore failures, advertising reports them through
 * onAdvertisingLoadFailed, and a control failure gets only the base observer's handling.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.control.ControlEntity;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.PlateContract;
import com.pelnetro.linksyctc.mvp.model.ParkHomeModel;
import com.pelnetro.linksyctc.mvp.ui.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatePresenter {

    private ParkHomeModel model;
    private PlateContract.View view;
    private MonthlyPayView context;

    /**
     * The fragment fills both fields, so ServiceFragment must implement PlateContract.View and
     * MonthlyPayView.
     */
    public PlatePresenter(ServiceFragment view) {
        this.model = new ParkHomeModel();
        this.view = view;
        this.context = view;
    }

    public void loadPlates(UserIdEntity entity) {
        model.getPlateList(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<List<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(List<PlateNewInfo> s) {
                        handlePlates(s);
                    }

                    // Failure is swallowed: the base handler is not called and showPlates is never
                    // reached, so the view receives nothing for this request.
                    @Override
                    public void onHandleError(int code, String msg) {

                    }

                    public void handlePlates(List<PlateNewInfo> s) {
                        view.showPlates(s);
                    }
                });
    }

    /**
     * Sends the same request as loadPlates. page is not part of the request; it only travels back
     * with the list to showPlatePage.
     */
    public void loadPlatesWithTag(UserIdEntity entity, final int page) {
        model.getPlateList(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<List<PlateNewInfo>>() {
                    @Override
                    public void onHandleSuccess(List<PlateNewInfo> s) {
                        handlePlatePage(s);
                    }

                    // As in loadPlates, a failure is dropped without the base handler and without
                    // any view call.
                    @Override
                    public void onHandleError(int code, String msg) {

                    }

                    public void handlePlatePage(List<PlateNewInfo> s) {
                        view.showPlatePage(s, page);
                    }
                });
    }

    public void loadAdvertising(UserIdEntity entity) {
        model.getHomeAdvertising(entity).compose(RxSchedulers.io_main())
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
                        // The base handler runs first, then the view is told; unlike the plate
                        // loads, advertising failures reach the view.
                        super.onHandleError(code, msg);
                        view.onAdvertisingLoadFailed();
                    }
                });
    }

    /**
     * position is not sent to the server; it returns to onControlSent with the response string
     * so the view knows which item the reply belongs to.
     */
    public void sendControl(ControlEntity entity, final int position){
        model.sendControl(entity).compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNewObserver<String>() {
                    @Override
                    public void onHandleSuccess(String s) {
                        handleControl(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // Only the base handler runs and onControlSent is not called, so the view
                        // gets no reply for that position.
                        super.onHandleError(code, msg);
                    }

                    public void handleControl(String s) {
                        view.onControlSent(s, position);
                    }
                });
    }
}
