/*
 * Manages a user's plates and the family users attached to them over VehicleApi: listing plates,
 * looking up, changing and removing a plate's family user, toggling auto-pay and deleting a plate.
 * Plain ids and plate strings are wrapped into UserIdEntity, PlateNumEntity or AddCarEntity before
 * sending. The other methods take caller-built request objects, and every method returns the
 * Observable unsubscribed.
 */
package com.pelnetro.linksyctc.mvp.model.car;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity._req.AutoPay;
import com.pelnetro.linksyctc.entity.park.AddCarEntity;
import com.pelnetro.linksyctc.entity.park.FamilyPlateNumEntity;
import com.pelnetro.linksyctc.entity.park.FamilyUserInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import java.util.ArrayList;

/**
 * @Description: 亲情车牌
 */

public class FamilyPlateModel {

    public FamilyPlateModel(){}

    /**
     * 查询用户下面的所有车牌
     *
     * @param userId
     * @return
     */
    public Observable<HttpNewResult<ArrayList<PlateNewInfo>>> getUserPlates(String userId) {
        // The bare userId is wrapped in a new UserIdEntity, and a null id goes into it unchecked.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).listPlateNums(new UserIdEntity(userId));
    }

    /**
     * 查询家庭下面的亲人
     *
     * @param plateNum
     * @return
     */
    public Observable<HttpNewResult<FamilyUserInfo>> getFamilyUser(String plateNum) {
        // The lookup key is the plate, so the reply is a single FamilyUserInfo for that plate.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).queryFamilyUser(new PlateNumEntity(plateNum));
    }

    /**
     * 为用户添加家庭车牌
     */
    public Observable<HttpNewResult<String>> addFamilyPlate(FamilyPlateNumEntity numEntity) {
        // The caller-built FamilyPlateNumEntity goes to changeFamilyUser unchanged, and only a
        // String comes back.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).changeFamilyUser(numEntity);
    }

    /**
     * 移除家庭下面的车牌
     */
    public Observable<HttpNewResult<String>> removeFamilyUser(PlateNumEntity numEntity) {
        // Uses deleteFamilyUser, unlike deletePlate, which calls deletePlateNum.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).deleteFamilyUser(numEntity);
    }

    /**
     * 开通/关闭自动支付
     */
    public Observable<HttpNewResult<String>> setAutoPay(AutoPay autoPay) {
        // The AutoPay object carries the open or close choice, and this method adds nothing to it.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).updateAutoPayStatus(autoPay);
    }

    /**
     * 删除车牌
     *
     * @param plateNum
     * @return
     */
    public Observable<HttpNewResult<String>> deletePlate(String userId,String plateNum) {
        // Sends the user id and plate, in that order, as an AddCarEntity to deletePlateNum.
        return HttpNewHelper.getRetrofit().create(VehicleApi.class).deletePlateNum(new AddCarEntity(userId,plateNum));
    }

}
