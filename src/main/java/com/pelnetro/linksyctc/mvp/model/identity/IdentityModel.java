/*
 * Submits real-name certification data and reads back the user's certification status, both
 * through RealNameApi on the HttpNewHelper client.
 */
package com.pelnetro.linksyctc.mvp.model.identity;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.RealNameApi;
import com.pelnetro.linksyctc.entity.authen.IdentityUp;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

/**
 * @Description: 实名认证 model
 */

public class IdentityModel {

    public IdentityModel(){

    }

    /**
     * 实名认证
     */
    public Observable<HttpNewResult<String>> uploadIdentity(IdentityUp identityUp) {
        // Submission returns only a String, so the resulting status has to be read with a separate
        // getRealNameInfo call.
        return HttpNewHelper.getRetrofit().create(RealNameApi.class).submitRealNameCert(identityUp);
    }

    /**
     * 实名认证信息
     */
    public Observable<HttpNewResult<UserRealNameInfo>> getRealNameInfo(UserIdEntity userIdEntity) {
        // This is the same query as RealNameModel.getRealNameStatus and
        // UserAccountModel.getRealName.
        return HttpNewHelper.getRetrofit().create(RealNameApi.class).queryRealNameStatus(userIdEntity);
    }
}
