/*
 * Serves three nearby-park lookups: a search driven by a SearchEntity, an argument-free hot-place
 * list, and a nearby query driven by a NearParkEntity. The first two call ParkSearchApi and yield
 * bare NearParkInfo.RowsBean lists. The third calls ParkApi and yields the whole NearParkInfo.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.api.ParkSearchApi;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.entity.search.SearchEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

/**
 * @Description: 附近停车场 model
 */

public class NearParkModel {

    public NearParkModel(){}

    /**
     * 周边停车场查询
     *
     * @param searchEntity
     * @return
     */
    public Observable<HttpNewResult<ArrayList<NearParkInfo.RowsBean>>> searchNearParks(SearchEntity searchEntity) {
        return HttpNewHelper.getRetrofit().create(ParkSearchApi.class).searchRecommendations(searchEntity);
    }

    /**
     * 周边停车场列表
     *
     * @return
     */
    public Observable<HttpNewResult<ArrayList<NearParkInfo.RowsBean>>> getNearParks() {
        // Passes no arguments, so nothing in this method narrows the result by location or query.
        return HttpNewHelper.getRetrofit().create(ParkSearchApi.class).listHotPlaces();
    }

    /**
     * 周边车场
     *
     * @return
     */
    public Observable<HttpNewResult<NearParkInfo>> getNearParkInfo(NearParkEntity nearParkEntity) {
        // Unlike the two methods above, this returns the NearParkInfo wrapper, and the caller must
        // unpack its rows.
        return HttpNewHelper.getRetrofit().create(ParkApi.class).getNearbyParks(nearParkEntity);
    }


}
