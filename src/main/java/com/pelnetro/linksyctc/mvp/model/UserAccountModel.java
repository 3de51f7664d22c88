/*
 * Loads account-page figures: the count of bound plates and coupons, and the real-name
 * certification status. Each is fetched from a UserIdEntity over HttpNewHelper.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.ParkApi;
import com.pelnetro.linksyctc.api.RealNameApi;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.NumInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

/**
 * @Description: 用户信息model
 */

public class UserAccountModel {

    public UserAccountModel() {
    }

    /**
     * 获取车位数和优惠券数
     * @param userIdEntity
     * @return
     */
    public Observable<HttpNewResult<NumInfo>> getParkNum(UserIdEntity userIdEntity){
        // Both counts arrive together in one NumInfo from a single ParkApi call.
        return HttpNewHelper.getRetrofit().create(ParkApi.class).queryBindPlateAndCouponNum(userIdEntity);
    }

    /**
     * 实名认证信息
     *
     * @param userIdEntity
     * @return
     */
    public Observable<HttpNewResult<UserRealNameInfo>> getRealName(UserIdEntity userIdEntity) {
        // This is the same request as IdentityModel.getRealNameInfo and
        // RealNameModel.getRealNameStatus.
        return HttpNewHelper.getRetrofit().create(RealNameApi.class).queryRealNameStatus(userIdEntity);
    }
}
