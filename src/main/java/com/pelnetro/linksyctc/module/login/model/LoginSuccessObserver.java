/*
 * Handles a successful login response by stamping the requested phone onto the result and passing
 * it to the model's callback.
 */
package com.pelnetro.linksyctc.module.login.model;

import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;

class LoginSuccessObserver extends LoginModel.LoginObserver {
    final LoginModel loginModel;
    final String phone;

    LoginSuccessObserver(LoginModel loginModel, String phone) {
        // The qualified super call binds the inner LoginObserver to this LoginModel instance.
        loginModel.super();
        this.loginModel = loginModel;
        this.phone = phone;
    }

    @Override
    public void onHandleSuccess(Object loginSuccessResult) {
        // The raw supertype delivers Object; a body of any other type throws ClassCastException
        // here.
        onLoginResult((LoginSuccessResult) loginSuccessResult);
    }

    public void onLoginResult(LoginSuccessResult loginSuccessResult) {
        loginSuccessResult.setPhoneNo(phone);
        loginModel.callback.onLoginResult(loginSuccessResult, phone);
    }
}
