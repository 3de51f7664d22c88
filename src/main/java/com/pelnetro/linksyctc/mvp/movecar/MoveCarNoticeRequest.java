/*
 * Sends two move-car requests to MoveCarApi: updateMoveCarRecord, whose result body is a plain
 * String, and callMoveCar, which returns HomeMoveCarInfo.
 */
package com.pelnetro.linksyctc.mvp.movecar;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MoveCarApi;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarNoticeEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class MoveCarNoticeRequest {

    public Observable<HttpNewResult<String>> getMoveCarNotice(MoveCarNoticeEntity entity, String userId) {
        return HttpNewHelper.getRetrofit().create(MoveCarApi.class).updateMoveCarRecord(entity);
    }

    /**
     * Returns the same HomeMoveCarInfo type as MoveCarRequest.getHomeMoveCar, but calls
     * callMoveCar with a MoveCarEntity rather than callHomeMoveCar.
     */
    public Observable<HttpNewResult<HomeMoveCarInfo>> getMoveCarInfo(MoveCarEntity entity, String userId) {
        return HttpNewHelper.getRetrofit().create(MoveCarApi.class).callMoveCar(entity);
    }
}
