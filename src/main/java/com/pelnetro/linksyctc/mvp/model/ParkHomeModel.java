/*
 * Supplies the park home screen with three requests: activity banners, the user's plate list and a
 * plate alarm update. Each method builds its Retrofit service on the spot and returns the
 * Observable unsubscribed. The class has no fields, so any instance behaves the same.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.HotActivityApi;
import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.control.ControlEntity;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: parkHome 获取数据model
 */

public class ParkHomeModel {

    public ParkHomeModel(){

    }

    /**
     * 获取活动信息
     * @param userIdEntity
     * @return
     */
    public Observable<HttpNewResult<ArrayList<AdvertisingInfo>>> getHomeAdvertising(UserIdEntity userIdEntity){
        // Same HotActivityApi call as AdvertisingModel.getAdvertisingList.
        return HttpNewHelper.getRetrofit().create(HotActivityApi.class).listHotActivities(userIdEntity);
    }


    /**
     * 车牌
     */
    public Observable<HttpNewResult<List<PlateNewInfo>>> getPlateList(UserIdEntity userIdEntity){
        // Plates come from MonthlyApi as a List, while FamilyPlateModel.getUserPlates reads them
        // from VehicleApi into an ArrayList.
        return HttpNewHelper.getRetrofit().create(MonthlyApi.class).listMyPlateNums(userIdEntity);
    }

    /**
     * 修改告警
     */
    public Observable<HttpNewResult<String>> sendControl(ControlEntity controlEntity) {
        // The reply carries only a String, so no updated plate list comes back from this call.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).updatePlateAlarm(controlEntity);
    }


}
