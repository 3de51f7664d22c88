/*
 * Wraps three calls for the move-car feature. Move-car records are listed and the home move-car
 * endpoint is called through MoveCarApi, while a Base64 image is uploaded through
 * AppVersionApi.uploadBase64Image. Each method creates its own service proxy from the Retrofit
 * instance that HttpNewHelper.getRetrofit returns.
 */
package com.pelnetro.linksyctc.mvp.movecar;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.AppVersionApi;
import com.pelnetro.linksyctc.api.MoveCarApi;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class MoveCarRequest {

    public Observable<HttpNewResult<MoveCarListInfo>> getMoveCarList(MoveCarListEntity entity, String userId) {
        return HttpNewHelper.getRetrofit().create(MoveCarApi.class).listMoveCarRecords(entity);
    }

    public Observable<HttpNewResult<HomeMoveCarInfo>> getHomeMoveCar(HomeMoveCarEntity entity, String userId) {
        return HttpNewHelper.getRetrofit().create(MoveCarApi.class).callHomeMoveCar(entity);
    }

    public Observable<HttpNewResult<ImageUpInfo>> uploadImage(ImageUpEntity entity) {
        // The upload goes through AppVersionApi rather than MoveCarApi. ImageUpEntity is sent
        // unchanged, and its ImageUpInfo result comes back inside HttpNewResult.
        return HttpNewHelper.getRetrofit().create(AppVersionApi.class).uploadBase64Image(entity);
    }
}
