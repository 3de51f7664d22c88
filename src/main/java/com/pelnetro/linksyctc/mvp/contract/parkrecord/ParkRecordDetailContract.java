/*
 * Declares a View that receives a record detail and a plate list, with onPlatesLoadFailed as its
 * one no-argument failure callback.
 */
package com.pelnetro.linksyctc.mvp.contract.parkrecord;

import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;

import java.util.ArrayList;

public interface ParkRecordDetailContract {

    interface View {
        void onPlatesLoadFailed();

        void showRecordDetail(ParkRecordDetailInfo recordInfo);

        void showPlates(ArrayList<PlateNewInfo> plates);
    }
}
