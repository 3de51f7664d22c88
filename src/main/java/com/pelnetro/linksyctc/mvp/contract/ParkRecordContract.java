package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.park.ParkRecordInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;

import java.util.ArrayList;

public interface ParkRecordContract {

    interface View {
        void onNewRecordsLoadFailed();

        /**
         * The count arrives as a separate String, not taken from the list size.
         */
        void showRecords(String count,ArrayList<ParkRecordInfo> parkRecordInfos);

        void showNewRecords(ArrayList<ParkRecordNew> parkRecords);
    }
}
