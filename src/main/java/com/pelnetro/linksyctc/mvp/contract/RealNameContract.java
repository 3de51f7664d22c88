/*
 * Declares a View that takes a real-name result and a park-number result, plus a failure callback
 * for the park number.
 */
package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.NumInfo;

/**
 * 实名认证
 */
public interface RealNameContract {

    interface View {
        void onParkNumLoadFailed();

        void showRealName(UserRealNameInfo authenResultInfo);

        void showParkNum(NumInfo parkNum);
    }
}
