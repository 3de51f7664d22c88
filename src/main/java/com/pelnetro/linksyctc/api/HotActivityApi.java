package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 热门活动接口定义
 */
public interface HotActivityApi {

    //热门活动
    @POST("ycvip/hotActivityController/listHotActivitiy")
    Observable<HttpNewResult<ArrayList<AdvertisingInfo>>> listHotActivities(@Body UserIdEntity entity);

}
