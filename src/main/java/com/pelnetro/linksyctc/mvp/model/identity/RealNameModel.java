/*
 * Reads a user's real-name certification status from RealNameApi, the same request that
 * IdentityModel.getRealNameInfo and UserAccountModel.getRealName make.
 */
package com.pelnetro.linksyctc.mvp.model.identity;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.RealNameApi;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

public class RealNameModel {

    public RealNameModel() {
    }

    /**
     * 实名认证信息
     */
    public Observable<HttpNewResult<UserRealNameInfo>> getRealNameStatus(UserIdEntity userIdEntity) {
        // Builds a RealNameApi proxy on each call and returns the Observable unsubscribed.
        return HttpNewHelper.getRetrofit().create(RealNameApi.class).queryRealNameStatus(userIdEntity);
    }
}
