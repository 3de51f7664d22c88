/*
 * Submits a user's identity details and fetches their real-name info for IdentityActivity,
 * reporting both results back to that activity as AuthContract.View. The submission goes through
 * applySchedulers with the activity as MonthlyPayView, so a loading state follows it. The
 * real-name lookup runs on io_main with no loading view.
 */
package com.pelnetro.linksyctc.mvp.presenter.identity;

import com.pelnetro.linksyctc.entity.authen.IdentityUp;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.auth.AuthContract;
import com.pelnetro.linksyctc.mvp.model.identity.IdentityModel;
import com.pelnetro.linksyctc.mvp.ui.activity.identifycenter.IdentityActivity;

public class IdentityPresenter {

  private IdentityModel identityModel = new IdentityModel();
  private AuthContract.View view;
  private MonthlyPayView rxView;

  /**
   * The activity must implement both AuthContract.View and MonthlyPayView; the two fields refer to
   * the same object.
   */
  public IdentityPresenter(IdentityActivity view) {
    this.view = view;
    this.rxView = view;
  }

  public void submitIdentity(IdentityUp identityInfo) {
    identityModel.uploadIdentity(identityInfo).compose(
        RxSchedulers.applySchedulers(rxView)).subscribe(new BaseNewObserver<String>() {
      @Override
      public void onHandleSuccess(final String s) {
        view.onSubmitSuccess();
      }

      @Override
      public void onHandleError(int code, String errorMsg) {
        // Base error handling runs first, then onSubmitFail is called without the code or message.
        super.onHandleError(code, errorMsg);
        view.onSubmitFail();
      }
    });
  }

  public void loadRealName(UserIdEntity user) {
    identityModel.getRealNameInfo(user).compose(RxSchedulers.io_main()).subscribe(new BaseNoErrorObserver<UserRealNameInfo>() {
      @Override
      public void onHandleSuccess(UserRealNameInfo realNameInfo) {
        view.showRealName(realNameInfo);
      }

      // No super call, so the base observer's own error handling is skipped as well and
      // showRealName is not reached on failure.
      @Override
      public void onHandleError(int code, String errorMsg) {
        // Errors are ignored here.
      }
    });
  }

}
