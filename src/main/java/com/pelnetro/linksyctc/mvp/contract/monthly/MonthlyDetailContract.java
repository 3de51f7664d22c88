/*
 * Declares a View that takes a monthly detail object and a plate list; it declares no failure
 * callback for either.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;

import java.util.ArrayList;

public interface MonthlyDetailContract {


    interface View {

        void showMonthlyDetail(MonthlyDetailInfo detailInfo);

        void showPlates(ArrayList<PlateNewInfo> plates);
    }
}
