/*
 * Asks RealNameModel for a user's real-name status and hands the result to RealNameAuthenActivity
 * through AuthCallbackContract.Callback. The request runs on io_main with no loading view, and
 * only the success path reaches the activity.
 */
package com.pelnetro.linksyctc.mvp.presenter.identity;

import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.auth.AuthCallbackContract;
import com.pelnetro.linksyctc.mvp.model.identity.RealNameModel;
import com.pelnetro.linksyctc.mvp.ui.activity.identifycenter.RealNameAuthenActivity;

public class RealNameAuthenPresenter {

  private RealNameModel identityModel = new RealNameModel();
  private AuthCallbackContract.Callback view;

  /**
   * The activity must implement AuthCallbackContract.Callback.
   */
  public RealNameAuthenPresenter(RealNameAuthenActivity view) {
    this.view = view;
  }

  /**
   * 判断是否实名,还是未实名
   */
  public void loadRealName(UserIdEntity user) {
    // The whole UserRealNameInfo is passed on unchanged, so deciding which status it means is left
    // to onRealNameResult.
    identityModel.getRealNameStatus(user).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<UserRealNameInfo>() {
      @Override
      public void onHandleSuccess(UserRealNameInfo realNameInfo) {
        view.onRealNameResult(realNameInfo);
      }

      // Only the base handling (a toast) runs on failure; onRealNameResult is not called.
      @Override
      public void onHandleError(int code, String errorMsg) {
        super.onHandleError(code, errorMsg);
      }
    });
  }

}
