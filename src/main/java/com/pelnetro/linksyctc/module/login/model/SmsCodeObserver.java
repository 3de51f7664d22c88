/*
 * Reports a sent SMS code by calling onLoginResult with a null result, the signal LoginCallback
 * defines for this case.
 */
package com.pelnetro.linksyctc.module.login.model;

class SmsCodeObserver extends LoginModel.LoginObserver {
    final LoginModel loginModel;
    final String phone;

    SmsCodeObserver(LoginModel loginModel, String phone) {
        loginModel.super();
        this.loginModel = loginModel;
        this.phone = phone;
    }

    @Override
    public void onHandleSuccess(Object obj) {
        onSmsSent((String) obj);
    }

    /**
     * The response string is ignored; only the phone is passed on.
     */
    public void onSmsSent(String s) {
        loginModel.callback.onLoginResult(null, phone);
    }
}
