package com.pelnetro.linksyctc.mvp.contract.parkrecord;

import com.pelnetro.linksyctc.entity.park.ParkRecordNew;

import java.util.ArrayList;
import java.util.HashMap;

public interface ParkRecordListContract {

    interface View {

        void onRecordListLoadFailed();

        void showRecordList(ArrayList<ParkRecordNew> parkRecords);

        /**
         * Counts come as a map of integers keyed by String, apart from the record list.
         */
        void showRecordCounts(HashMap<String,Integer> map);

        void showRefreshDone();
    }
}
