/*
 * Fetches the hot-activity advertising list for a user by sending a UserIdEntity through
 * HotActivityApi, and returns the Observable without subscribing to it; the class keeps no state.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.HotActivityApi;
import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

/**
 * @Description:广告model
 */

public class AdvertisingModel {

    public AdvertisingModel(){

    }

    /**
     * 获取广告列表
     * @param userIdEntity
     * @return
     */
    public Observable<HttpNewResult<ArrayList<AdvertisingInfo>>> getAdvertisingList(UserIdEntity userIdEntity){
        // A new HotActivityApi proxy is built on every call; ParkHomeModel.getHomeAdvertising
        // makes this same request.
        return HttpNewHelper.getRetrofit().create(HotActivityApi.class).listHotActivities(userIdEntity);
    }
}
