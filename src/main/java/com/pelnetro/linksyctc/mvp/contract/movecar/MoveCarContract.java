/*
 * Declares a View with callbacks for an uploaded image, the home move-car info and the move-car
 * list, plus showLoading and hideLoading, which carry no data.
 */
package com.pelnetro.linksyctc.mvp.contract.movecar;

import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;

public interface MoveCarContract {

    interface View {

        void showLoading();

        /**
         * The int type is passed alongside the upload result.
         */
        void showImageUploaded(ImageUpInfo upInfo, int type);

        void showHomeMoveCar(HomeMoveCarInfo homeMoveCarInfo);

        void showMoveCarList(MoveCarListInfo moveCarListInfo);

        void hideLoading();
    }
}
