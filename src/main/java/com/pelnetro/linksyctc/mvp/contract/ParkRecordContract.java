package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.park.ParkRecordInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;

import java.util.ArrayList;

public interface ParkRecordContract {

    interface View {
        void onNewRecordsLoadFailed();

        /**
         * The plate number arrives as a separate String, empty when the lookup failed.
         */
        void showRecords(String plateNo,ArrayList<ParkRecordInfo> parkRecordInfos);

        void showNewRecords(ArrayList<ParkRecordNew> parkRecords);
    }
}
