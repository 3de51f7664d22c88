package com.pelnetro.linksyctc.module.login.model;

import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;

/**
 * Errors arrive with the message only, because LoginObserver drops the error code.
 */
public interface LoginCallback {
    /**
     * 登录成功或验证码发送成功时回调，验证码发送成功时 result 为 null
     *
     * @param result 登录结果
     * @param phone 手机号
     */
    void onLoginResult(LoginSuccessResult result, String phone);

    /**
     * 登录出错回调
     */
    void onLoginError(String msg);
}
