package com.pelnetro.linksyctc.mvp.contract.parkrecord;

import com.pelnetro.linksyctc.entity.park.ParkRecordNew;

import java.util.ArrayList;
import java.util.HashMap;

public interface ParkRecordListContract {

    interface View {

        void onRecordListLoadFailed();

        void showRecordList(ArrayList<ParkRecordNew> parkRecords);

        /**
         * Certification statuses come as a map keyed by plate number, apart from the record list.
         */
        void showPlateCertStatus(HashMap<String,Integer> map);

        void onPlateCertStatusLoadFailed();
    }
}
