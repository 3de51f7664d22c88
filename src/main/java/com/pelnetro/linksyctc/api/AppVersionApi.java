/*
 * Retrofit interface that declares three POST endpoints under ycvip: the latest app version,
 * base64 image upload and the hotline phone. Each call returns an RxJava Observable wrapping
 * HttpNewResult.
 */
package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.authen.AppVersionEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.entity.common.LatestVersion;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getHotlinePhone sends no body; the other two serialize their entity as the request body.
 */
public interface AppVersionApi {

    //app升级
    @POST("ycvip/appVersionController/getAppLatestVersion")
    Observable<HttpNewResult<LatestVersion>> getLatestVersion(@Body AppVersionEntity entity);

    //上传图片
    @POST("ycvip/commonOSSController/uploadBase64Img")
    Observable<HttpNewResult<ImageUpInfo>> uploadBase64Image(@Body ImageUpEntity entity);

    //热线获取
    @POST("ycvip/appVersionController/getHotLinePhone")
    Observable<HttpNewResult<String>> getHotlinePhone();
}
