/*
 * Connects a LoginView to LoginModel. It starts login or SMS requests and turns the model's
 * callbacks into view messages, loading state and the resend countdown. A null result in
 * onLoginResult means a code was sent; any other result is a completed login.
 */
package com.pelnetro.linksyctc.module.login.presenter;

import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;
import com.pelnetro.linksyctc.module.login.model.LoginCallback;
import com.pelnetro.linksyctc.module.login.model.LoginModel;
import com.pelnetro.linksyctc.module.login.view.LoginView;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

public class LoginPresenter {
    private final LoginModel model;
    private LoginView view;

    public LoginPresenter(LoginView loginView) {
        this.view = loginView;
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLoginResult(LoginSuccessResult result, String phone) {
                // Null marks the SMS-code path: show the sent message and start the resend
                // countdown.
                if (result == null) {
                    view.onLoginResult(null, "验证码发送成功,请稍后");
                    view.onCountdownStart();
                } else {
                    view.onLoginResult(result, "登录成功");
                }
                view.showLoading(false);
                // The phone is saved as the account after a login or a sent code, but never after
                // an error.
                UserUtils.saveAccount(ToastUtils.getContext(),phone);
            }

            @Override
            public void onLoginError(String msg) {
                view.onLoginResult(null, msg);
                view.showLoading(false);
            }
        };
        model = new LoginModel(callback);
    }


    public void login(String phone, String password, String smsCode) {
        // Either callback hides this loading state; sendSmsCode does not show it first.
        view.showLoading(true);
        model.login(phone, password, smsCode);
    }



    public void sendSmsCode(String phone) {
        model.sendSmsCode(phone);
    }
}
