/*
 * Callbacks LoginActivity implements for a login outcome, a busy flag and the start of the SMS
 * resend countdown.
 */
package com.pelnetro.linksyctc.module.login.view;

import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;

public interface LoginView {
    void onLoginResult(LoginSuccessResult result, String errorMsg);

    void showLoading(boolean isLoading);

    void onCountdownStart();
}
