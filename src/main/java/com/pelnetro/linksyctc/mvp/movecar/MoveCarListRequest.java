/*
 * Fetches the move-car record list by handing the entity to MoveCarApi.listMoveCarRecords through
 * a Retrofit proxy built on each call.
 */
package com.pelnetro.linksyctc.mvp.movecar;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MoveCarApi;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class MoveCarListRequest {

    /**
     * Same request as MoveCarRequest.getMoveCarList; the entity goes to listMoveCarRecords
     * unchanged.
     */
    public Observable<HttpNewResult<MoveCarListInfo>> getMoveCarList(MoveCarListEntity entity, String userId) {
        // Retrofit's create builds a fresh service proxy on every call, and no result is kept
        // between calls.
        return HttpNewHelper.getRetrofit().create(MoveCarApi.class).listMoveCarRecords(entity);
    }
}
