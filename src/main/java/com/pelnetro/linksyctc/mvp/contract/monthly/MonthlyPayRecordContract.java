/*
 * Declares a View that receives pay records as an ArrayList, plus a no-argument callback for a
 * failed load.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;

import java.util.ArrayList;

public interface MonthlyPayRecordContract {
    interface View {

        void onPayRecordsLoadFailed();

        void showPayRecords(ArrayList<MonthlyPayRecordInfo> payRecordInfos);
    }
}
