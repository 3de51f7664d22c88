package com.pelnetro.linksyctc.api;

import com.pelnetro.linksyctc.entity._req.Login;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;
import com.pelnetro.linksyctc.entity.user.SmsCode;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import c.a.l;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Login, SMS code and personal info calls, all POSTs with a request body under ycvip.
 */
public interface UserApi {
    @POST("ycvip/loginController/login")
    l<HttpNewResult<LoginSuccessResult>> login(@Body Login login);

    @POST("ycvip/loginController/getSmsCode")
    l<HttpNewResult<String>> sendSmsCode(@Body SmsCode smsCode);

    @POST("ycvip/personalController/getPersonalInfo")
    l<HttpNewResult<UserInfo>> getPersonalInfo(@Body UserIdEntity userId);

    /**
     * Sends the same UserInfo type that getPersonalInfo returns.
     */
    @POST("ycvip/personalController/updatePersonalInfo")
    l<HttpNewResult<String>> updatePersonalInfo(@Body UserInfo userInfo);
}
