/*
 * Uploads car details and car images for AuthenticationCarActivity through CarUploadModel. It
 * reports to the activity as SettingContract.View and shows loading through it as MonthlyPayView.
 * Each image upload carries a caller-chosen index that comes back with the returned image URL.
 * This lets the activity match each answer to the slot that started it. Neither call passes error
 * details to the view.
 */
package com.pelnetro.linksyctc.mvp.presenter2;

import com.pelnetro.linksyctc.entity.authen.CarUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract2.SettingContract;
import com.pelnetro.linksyctc.mvp.model.car.CarUploadModel;
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.AuthenticationCarActivity;

public class AuthenticationCarPresenter {
  private CarUploadModel carModel = new CarUploadModel();
  private SettingContract.View view;
  private MonthlyPayView rxView;


  /**
   * The activity must implement both SettingContract.View and MonthlyPayView.
   */
  public AuthenticationCarPresenter(AuthenticationCarActivity view) {
    this.view = view;
    this.rxView = view;
  }


  public void uploadCar(CarUpEntity entity) {
    carModel.uploadCarInfo(entity).compose(RxSchedulers.applySchedulers(rxView)).subscribe(new BaseNewObserver<String>() {
      @Override
      public void onHandleSuccess(String result) {
        view.onCarUploaded();
      }

      @Override
      public void onHandleError(int code, String errorMsg) {
        super.onHandleError(code, errorMsg);
        // Only the signal reaches the view; the code and message stay with the base handling.
        view.onCarUploadFailed();
      }
    });
  }

  /**
   * index is captured by the observer and returned unchanged, so uploads in flight at the same
   * time stay apart: uploadImage(e, 2) ends in onImageUploaded(url, 2).
   */
  public void uploadImage(ImageUpEntity entity, final int index) {
    carModel.uploadImage(entity).compose(RxSchedulers.applySchedulers(rxView)).subscribe(new BaseNewObserver<ImageUpInfo>() {
      @Override
      public void onHandleSuccess(ImageUpInfo imageUpInfo) {
        view.onImageUploaded(imageUpInfo.getImgUrl(), index);
      }

      @Override
      public void onHandleError(int code, String errorMsg) {
        super.onHandleError(code, errorMsg);
        // The failed index is not passed back.
        view.onImageUploadFailed();
      }
    });
  }

}
