package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;

import java.util.ArrayList;

public interface NearParkContract {

    /**
     * Rows are either shown or appended; both take NearParkInfo.RowsBean lists.
     */
    interface View {
        void showNearPark(NearParkInfo parks);

        void showParkRows(ArrayList<NearParkInfo.RowsBean> rows);

        void appendParkRows(ArrayList<NearParkInfo.RowsBean> rows);

        void showEmpty();
    }
}
