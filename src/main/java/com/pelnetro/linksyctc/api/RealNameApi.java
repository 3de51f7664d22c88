/*
 * Retrofit interface for real-name certification: one POST submits IdentityUp data and another
 * queries the status by user id, both wrapped in HttpNewResult.
 */
package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.authen.IdentityUp;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Submission returns only a String payload; the status needs a separate queryRealNameStatus call.
 */
public interface RealNameApi {

    //提交实名认证信息
    @POST("ycvip/realNameController/submitRealNameCert")
    Observable<HttpNewResult<String>> submitRealNameCert(@Body IdentityUp entity);

    //查询实名认证状态
    @POST("ycvip/realNameController/queryRealNameStatus")
    Observable<HttpNewResult<UserRealNameInfo>> queryRealNameStatus(@Body UserIdEntity entity);
}
