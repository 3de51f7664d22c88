/*
 * Declares a View that receives list data together with an isRefresh flag, plus a no-argument
 * failure callback.
 */
package com.pelnetro.linksyctc.mvp.contract.movecar;

import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;

public interface MoveCarListContract {

    interface View {

        void onLoadFail();

        void showMoveCarResult(boolean isRefresh, MoveCarListInfo data);
    }
}
