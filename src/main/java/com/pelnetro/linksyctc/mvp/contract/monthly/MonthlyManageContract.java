/*
 * Declares a View that receives the monthly list as an ArrayList, with a no-argument callback for
 * a failed load.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyManageInfo;

import java.util.ArrayList;

public interface MonthlyManageContract {


    interface View {

        void onMonthlyListLoadFailed();

        void showMonthlyList(ArrayList<MonthlyManageInfo> monthlyList);
    }
}
