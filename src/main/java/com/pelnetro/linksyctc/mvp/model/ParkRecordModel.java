/*
 * Reads parking records in two ways: by a caller-built ParkRecordEntity, which returns
 * ParkRecordNew items, or by a bare plate number, which returns ParkRecordInfo items. Both go
 * through ParkRecordApi on the HttpNewHelper client and are returned unsubscribed.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkRecordApi;
import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

/**
 * @Description:停车记录模型
 */

public class ParkRecordModel {

    public ParkRecordModel() {
    }

    /**
     * 获取停车记录列表
     * @param parkRecordEntity
     * @return
     */
    public Observable<HttpNewResult<ArrayList<ParkRecordNew>>> getParkRecords(ParkRecordEntity parkRecordEntity) {
        // The entity is passed through as is, so whatever fields the caller set are sent
        // unchanged.
        return HttpNewHelper.getRetrofit().create(ParkRecordApi.class).listParkRecords(parkRecordEntity);
    }

    /**
     * 根据车牌获取停车记录列表
     * @param plateNum
     * @return
     */
    public Observable<HttpNewResult<ArrayList<ParkRecordInfo>>> getParkRecordsByPlate(String plateNum) {
        // The plain string is wrapped in a new PlateNumEntity, the same wrapper
        // FamilyPlateModel.getFamilyUser uses.
        return HttpNewHelper.getRetrofit().create(ParkRecordApi.class).queryParkRecordsByPlate(new PlateNumEntity(plateNum));
    }
}
