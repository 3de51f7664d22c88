/*
 * Declares one Retrofit GET call that sends authCode, cid and fromCity as URL query parameters and
 * returns a LoginResult in the older HttpResult wrapper.
 */
package com.pelnetro.linksyctc.api;

import com.pelnetro.linksyctc.entity.thirdlogin.LoginResult;
import com.pelnetro.linksyctc.module.http.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThirdLoginApi {
    @GET("api/thirdLogin/checkWeixinLogin")
    Observable<HttpResult<LoginResult>> checkWeixinLogin(@Query("authCode") String authCode
            , @Query("cid") String cid, @Query("fromCity") String fromCity);
}
