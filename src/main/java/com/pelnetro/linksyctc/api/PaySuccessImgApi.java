/*
 * Retrofit interface that fetches image configuration from api/appConfig, returned in the
 * HttpResult wrapper rather than HttpNewResult.
 */
package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity._req.PaySuccessImgReq;
import com.pelnetro.linksyctc.entity.appconfig.PaySuccessRep;
import com.pelnetro.linksyctc.module.http.HttpResult;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaySuccessImgApi {

    /**
     * The response is a list, so one request can return several PaySuccessRep entries.
     */
    @POST("api/appConfig/getImgConfigInfo")
    Observable<HttpResult<ArrayList<PaySuccessRep>>> getPaySuccessImages(@Body PaySuccessImgReq entity);
}
