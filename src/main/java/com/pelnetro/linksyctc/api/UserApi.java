/*
 * Declares Retrofit POST calls for requesting an SMS code, logging in, and reading or updating
 * personal info. Each call sends its one argument as the request body and returns an HttpNewResult
 * wrapper.
 */
package com.pelnetro.linksyctc.api;

import com.pelnetro.linksyctc.entity._req.Login;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;
import com.pelnetro.linksyctc.entity.user.SmsCode;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.http.HttpNewResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {
    @POST("ycvip/loginController/login")
    Observable<HttpNewResult<LoginSuccessResult>> login(@Body Login login);

    @POST("ycvip/loginController/getSmsCode")
    Observable<HttpNewResult<String>> sendSmsCode(@Body SmsCode smsCode);

    @POST("ycvip/personalController/getPersonalInfo")
    Observable<HttpNewResult<UserInfo>> getPersonalInfo(@Body UserIdEntity userId);

    /**
     * The UserInfo type that getPersonalInfo returns is sent back here as the update body, and the
     * server replies with a plain string.
     */
    @POST("ycvip/personalController/updatePersonalInfo")
    Observable<HttpNewResult<String>> updatePersonalInfo(@Body UserInfo userInfo);
}
