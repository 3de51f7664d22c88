/*
 * Declares a View with separate success and failure callbacks for a submit, plus one that shows
 * real-name info.
 */
package com.pelnetro.linksyctc.mvp.contract.auth;

import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;

public interface AuthContract {

    interface View {
        void onSubmitSuccess();

        void showRealName(UserRealNameInfo userRealNameInfo);

        void onSubmitFail();
    }
}
