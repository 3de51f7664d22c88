/*
 * Declares two Retrofit POST calls that both return a list of park rows in the HttpNewResult
 * wrapper.
 */
package com.pelnetro.linksyctc.api;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.entity.search.SearchEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ParkSearchApi {
    /**
     * The search call sends a SearchEntity as the request body.
     */
    @POST("ycvip/parkDistributeController/getSearchRecommendList")
    Observable<HttpNewResult<ArrayList<NearParkInfo.RowsBean>>> searchRecommendations
            (@Body SearchEntity entity);

    @POST("ycvip/parkDistributeController/listHotPlaces")
    Observable<HttpNewResult<ArrayList<NearParkInfo.RowsBean>>> listHotPlaces();
}
