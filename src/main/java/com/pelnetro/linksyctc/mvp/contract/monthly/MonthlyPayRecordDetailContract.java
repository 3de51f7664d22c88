/*
 * Declares a View with a single callback that receives one pay record's detail.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordDetailInfo;

public interface MonthlyPayRecordDetailContract {
    interface View {

        void showPayRecordDetail(MonthlyPayRecordDetailInfo detailInfo);
    }
}
