/*
 * Fetches parks near a coordinate through the Retrofit ParkApi and reports the outcome to a
 * NearParkCallback, either success with the parsed NearParkInfo or a bare failure. The request
 * body carries latitude, longitude and radius. Each call subscribes a new observer, so results of
 * overlapping calls arrive independently.
 */
package com.pelnetro.linksyctc.module.nearpark.model;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;

public class NearParkModelImpl implements NearParkModel {

    private ParkApi apiService;

    public NearParkModelImpl() {
        // The Retrofit service is created once per model instance and reused for every load.
        apiService = HttpNewHelper.getRetrofit().create(ParkApi.class);
    }

    @Override
    public void loadNearPark(LatLng latLng, String radius, String cityCode, final NearParkCallback callback) {

        NearParkEntity nearParkEntity = new NearParkEntity();
        // The doubles are turned into strings by concatenation, so 31.2 is sent as "31.2".
        nearParkEntity.setLat(latLng.latitude + "");
        nearParkEntity.setLng(latLng.longitude + "");
        nearParkEntity.setRadius(radius);

        // BaseNewObserver routes a 200 response with null data to onHandleDataError, which reports
        // it as a failure without a toast.
        apiService.getNearbyParks(nearParkEntity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<NearParkInfo>() {
                    @Override
                    public void onHandleSuccess(NearParkInfo nearParkInfo) {
                        notifySuccess(nearParkInfo);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // super shows the error message as a toast before the failure is reported,
                        // so the caller need not show its own.
                        super.onHandleError(code, msg);
                        callback.onLoadFailed();
                    }

                    @Override
                    public void onHandleDataError(int code, String msg) {
                        callback.onLoadFailed();
                    }

                    public void notifySuccess(NearParkInfo nearParkInfo) {
                        callback.onLoadSuccess(nearParkInfo);
                    }
                });
    }
}
