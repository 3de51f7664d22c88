/*
 * Loads park data from NearParkModel and hands each result to the view held as
 * NearParkContract.View. Each of the three load methods takes an Observable from the model,
 * composes it with RxSchedulers.io_main() and subscribes a BaseNewObserver. That observer's
 * success callback forwards the payload to one view method. Errors get BaseNewObserver's default
 * handling, and only a failed search also tells the view to show its empty state.
 */
package com.pelnetro.linksyctc.mvp.presenter.search;

import com.pelnetro.linksyctc.activity.SearchLocationActivity;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.entity.search.SearchEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.NearParkContract;
import com.pelnetro.linksyctc.mvp.model.NearParkModel;

import java.util.ArrayList;

public class SearchLocationPresenter  {
    private NearParkContract.View view;
    /**
     * One model per presenter; all three requests go through it.
     */
    private NearParkModel model = new NearParkModel();

    /**
     * The activity is held as NearParkContract.View, so SearchLocationActivity must implement
     * that interface.
     */
    public SearchLocationPresenter(SearchLocationActivity view) {
        this.view = view;
    }

    /**
     * The result is a single NearParkInfo for the given query entity, passed to showNearPark; a
     * failure gets only the base observer's handling.
     */
    public void loadNearPark(NearParkEntity entity){
        model.getNearParkInfo(entity).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<NearParkInfo>() {
            @Override
            public void onHandleSuccess(NearParkInfo nearParkInfo) {
                handleNearPark(nearParkInfo);
            }

            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }

            public void handleNearPark(NearParkInfo nearParkInfo) {
                view.showNearPark(nearParkInfo);
            }
        });
    }
    /**
     * The view replaces the park list it shows with these rows, as searchPark does with its results.
     */
    public void loadParkList(){
        model.getNearParks().compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<ArrayList<NearParkInfo.RowsBean>>() {
            @Override
            public void onHandleSuccess(ArrayList<NearParkInfo.RowsBean> rowsBeans) {
                handleParkRows(rowsBeans);
            }

            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);

            }

            public void handleParkRows(ArrayList<NearParkInfo.RowsBean> rowsBeans) {
                view.showParkList(rowsBeans);
            }
        });

    }

    public void searchPark(SearchEntity searchEntity){
        // Search rows go to showParkRows rather than to showParkList, the method loadParkList
        // uses.
        model.searchNearParks(searchEntity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<ArrayList<NearParkInfo.RowsBean>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<NearParkInfo.RowsBean> rowsBeans) {
                        handleParkRows(rowsBeans);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // The super call keeps the shared error handling; showEmpty then lets the
                        // view show its empty state for the failed search.
                        super.onHandleError(code, msg);
                        view.showEmpty();
                    }


                    public void handleParkRows(ArrayList<NearParkInfo.RowsBean> rowsBeans) {
                        view.showParkRows(rowsBeans);
                    }
                });
    }

}
