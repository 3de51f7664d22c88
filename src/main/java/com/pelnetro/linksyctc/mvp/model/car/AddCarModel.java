package com.pelnetro.linksyctc.mvp.model.car;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.park.AddCarEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

/**
 * @Description: 添加车牌
 */

public class AddCarModel {

    public AddCarModel(){}

    /**
     * 车牌绑定
     */
    public Observable<HttpNewResult<String>> addCar(AddCarEntity carEntity) {
        // Binds a plate through VehicleApi.addPlateNum; FamilyPlateModel.deletePlate sends the
        // same entity type to deletePlateNum.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).addPlateNum(carEntity);
    }
}
