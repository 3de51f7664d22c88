/*
 * Sends the edited UserInfo to UserApi.updatePersonalInfo and returns the Observable of the String
 * reply.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.UserApi;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

/**
 * @Description: 我的信息页
 */

public class UserProfileModel {

    public UserProfileModel(){}

    /**
     * 用户信息
     */
    public Observable<HttpNewResult<String>> updateUserInfo(UserInfo userInfo) {
        // The whole UserInfo object is posted, and nothing here strips unchanged fields.
        return HttpNewHelper.getRetrofit().create(UserApi.class).updatePersonalInfo(userInfo);
    }
}
