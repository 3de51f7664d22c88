package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarNoticeEntity;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 挪车相关接口定义
 */

public interface MoveCarApi {

    //呼叫挪车
    @POST("ycmovecar/moveCarController/callMoveCar")
    Observable<HttpNewResult<HomeMoveCarInfo>> callHomeMoveCar(@Body HomeMoveCarEntity entity);
    //呼叫挪车
    @POST("ycmovecar/moveCarController/callMoveCar")
    Observable<HttpNewResult<HomeMoveCarInfo>> callMoveCar(@Body MoveCarEntity entity);

    //查询挪车记录列表
    @POST("ycmovecar/moveCarController/listMoveCarRecord")
    Observable<HttpNewResult<MoveCarListInfo>> listMoveCarRecords(@Body MoveCarListEntity entity);

    //更新挪车状态
    @POST("ycmovecar/moveCarController/updateMoveCarRecord")
    Observable<HttpNewResult<String>> updateMoveCarRecord(@Body MoveCarNoticeEntity entity);
    }
