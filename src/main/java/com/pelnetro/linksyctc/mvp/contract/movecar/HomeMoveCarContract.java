/*
 * Declares a View that shows home info and an int status, plus two separate no-argument failure
 * callbacks.
 */
package com.pelnetro.linksyctc.mvp.contract.movecar;

import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;

public interface HomeMoveCarContract {

    interface View {

        void showMoveCarFail();

        void showHomeInfo(HomeMoveCarInfo data);

        void showUpdateStatusFail();

        void showStatus(int status);
    }
}
