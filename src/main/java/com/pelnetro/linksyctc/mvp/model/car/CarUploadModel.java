/*
 * Handles vehicle certification in two steps: it submits a CarUpEntity to VehicleApi.certPlateNum,
 * and it uploads a base64-encoded image, which AppVersionApi answers with an ImageUpInfo.
 */
package com.pelnetro.linksyctc.mvp.model.car;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.AppVersionApi;
import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity.authen.CarUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

/**
 * @Description: 车辆信息认证
 */

public class CarUploadModel {

    public CarUploadModel(){}

    /**
     * 车牌绑定
     */
    public Observable<HttpNewResult<String>> uploadCarInfo(CarUpEntity carUpEntity) {
        // Returns only a String reply, and the entity is sent exactly as the caller filled it.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).certPlateNum(carUpEntity);
    }

    /**
     * base64 图片上传
     */
    public Observable<HttpNewResult<ImageUpInfo>> uploadImage(ImageUpEntity upEntity) {
        // Nothing in this class links the two calls, so the image upload runs on its own.
        return HttpNewHelper.getRetrofit().create(AppVersionApi.class).uploadBase64Image(upEntity);
    }
}
