/*
 * Runs the login and SMS-code requests against UserApi on the IO thread and reports the results to
 * a LoginCallback on the main thread. Successes go through LoginSuccessObserver or
 * SmsCodeObserver, both built on the inner LoginObserver. Every error reaches onLoginError with
 * its message only.
 */
package com.pelnetro.linksyctc.module.login.model;

import com.pelnetro.linksyctc.api.UserApi;
import com.pelnetro.linksyctc.entity._req.Login;
import com.pelnetro.linksyctc.entity.user.SmsCode;
import com.pelnetro.linksyctc.global.GlobalApplication;
import com.pelnetro.linksyctc.module.http.BaseLoginObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.monthly.CityNameHelper;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

public class LoginModel {
    private final UserApi api;
    LoginCallback callback;

    public LoginModel(LoginCallback callback) {
        this.callback = callback;
        // The API proxy comes from the shared Retrofit instance, so it uses that client's
        // interceptors and timeouts.
        api = HttpNewHelper.getRetrofit().create(UserApi.class);
    }

    public void login(String phone, String password, String smsCode) {
        // Besides the credentials, the request carries the stored client id and the current city
        // name.
        Login login = new Login(phone, password, null, smsCode, UserUtils.getClientId(ToastUtils.getContext(), ""),CityNameHelper.getCityName(GlobalApplication.getInstance()));
        LogUtils.d(login.toString());
        api.login(login).compose(RxSchedulers.io_main()).subscribe(new LoginSuccessObserver(LoginModel.this, phone));
    }


    /**
     * 获取验证码
     */
    public void sendSmsCode(String phone) {
        api.sendSmsCode(new SmsCode(phone)).compose(RxSchedulers.io_main()).subscribe(new SmsCodeObserver(LoginModel.this, phone));
    }

    /**
     * A non-static inner class, so subclasses need an enclosing LoginModel and errors reach that
     * model's callback; the error code is dropped.
     */
    abstract class LoginObserver<T> extends BaseLoginObserver<T> {
        @Override
        public void onHandleError(int code, String msg) {
            callback.onLoginError(msg);
        }
    }

}
