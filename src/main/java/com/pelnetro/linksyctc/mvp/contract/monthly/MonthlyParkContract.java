/*
 * Declares a View that receives the monthly park list as an ArrayList, plus a separate call to
 * stop a refresh.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;

import java.util.ArrayList;

/**
 * 包月停车场列表
 */
public interface MonthlyParkContract {

    interface View {
        void stopRefresh();

        void showMonthlyPark(ArrayList<MonthlyParkNewInfo> parks);
    }
}
