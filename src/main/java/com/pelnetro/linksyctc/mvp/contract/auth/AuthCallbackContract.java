/*
 * Declares a single Callback that receives a UserRealNameInfo result.
 */
package com.pelnetro.linksyctc.mvp.contract.auth;

import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;

public interface AuthCallbackContract {

    interface Callback {
        void onRealNameResult(UserRealNameInfo userRealNameInfo);
    }
}
