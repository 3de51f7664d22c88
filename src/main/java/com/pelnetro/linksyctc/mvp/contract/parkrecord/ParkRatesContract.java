/*
 * Declares a View that receives the plates, the rates and a record detail in separate calls; its
 * one failure callback, onRatesLoadFailed, takes no argument.
 */
package com.pelnetro.linksyctc.mvp.contract.parkrecord;

import com.pelnetro.linksyctc.entity.park.ParkRates;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;

import java.util.ArrayList;

public interface ParkRatesContract {

    interface View {
        void onRatesLoadFailed();

        void showPlates(ArrayList<PlateNewInfo> plates);

        void showRates(ParkRates rateInfo);

        void showRecordInfo(ParkRecordDetailInfo recordInfo);
    }
}
