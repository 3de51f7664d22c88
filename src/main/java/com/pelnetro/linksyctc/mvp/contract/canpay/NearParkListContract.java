/*
 * Declares a View with a callback for the nearby park rows and a no-argument failure callback.
 */
package com.pelnetro.linksyctc.mvp.contract.canpay;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;

import java.util.List;

public interface NearParkListContract {

    interface View {

        void onNearParksLoadFailed();

        void showNearParks(List<NearParkInfo.RowsBean> rows);
    }
}
