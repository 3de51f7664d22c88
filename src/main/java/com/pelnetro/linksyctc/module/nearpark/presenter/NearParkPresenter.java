/*
 * Connects a NearParkView to a NearParkModelImpl: it forwards near-park requests to the model and
 * lets callers hide the view's loading state.
 */
package com.pelnetro.linksyctc.module.nearpark.presenter;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.linksyctc.module.nearpark.model.NearParkCallback;
import com.pelnetro.linksyctc.module.nearpark.model.NearParkModel;
import com.pelnetro.linksyctc.module.nearpark.model.NearParkModelImpl;
import com.pelnetro.linksyctc.module.nearpark.view.NearParkView;

public class NearParkPresenter {
    private NearParkView view;
    private NearParkModel model;

    public NearParkPresenter(NearParkView view){
        this.view = view;
        this.model = new NearParkModelImpl();
    }

    /**
     * The caller's callback goes straight to the model; the presenter does not touch the view when
     * results arrive.
     */
    public void requestNearPark(LatLng latLng,String radius,String cityCode,NearParkCallback callback){
        model.loadNearPark(latLng,radius,cityCode,callback);
    }

    public void hideLoading(){
        // Forwards to the view's hideNearParkLoading.
        view.hideNearParkLoading();
    }

}
