package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;

import java.util.ArrayList;

public interface NearParkContract {

    /**
     * Search results and the park list fill two lists of NearParkInfo.RowsBean.
     */
    interface View {
        void showNearPark(NearParkInfo parks);

        void showParkRows(ArrayList<NearParkInfo.RowsBean> rows);

        void showParkList(ArrayList<NearParkInfo.RowsBean> rows);

        void showEmpty();
    }
}
