/*
 * Sends edited user details to UserProfileModel and reports the outcome to the activity, which
 * serves as TipContract.View. On success the server's response string is shown as a tip through
 * showTip; failures go to onUserInfoUpdateFailed.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.activity.UserInfoAlterActivity;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.TipContract;
import com.pelnetro.linksyctc.mvp.model.UserProfileModel;

public class UserInfoAlterPresenter {

    private UserProfileModel model;
    private TipContract.View view;

    /**
     * The activity is stored as the contract view, so UserInfoAlterActivity must implement
     * TipContract.View.
     */
    public UserInfoAlterPresenter(UserInfoAlterActivity view){
        this.model = new UserProfileModel();
        this.view = view;
    }

    public void updateUserInfo(UserInfo entity){
        model.updateUserInfo(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<String>() {
                    @Override
                    public void onHandleSuccess(String s) {
                        handleTip(s);
                    }

                    // The string the server returns is passed unchanged as the tip text.
                    public void handleTip(String s) {
                        view.showTip(s);
                    }

                    // A failure skips the base handler, calls only onUserInfoUpdateFailed; no tip is
                    // shown.
                    @Override
                    public void onHandleError(int code, String msg) {
                        view.onUserInfoUpdateFailed();
                    }
                });
    }
}
