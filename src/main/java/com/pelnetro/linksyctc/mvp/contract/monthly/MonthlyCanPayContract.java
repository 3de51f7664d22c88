/*
 * Declares a View that receives a MonthlyCanPayInfo, with a separate no-argument callback for a
 * failed load.
 */
package com.pelnetro.linksyctc.mvp.contract.monthly;

import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;

public interface MonthlyCanPayContract {
    interface View {
        void onCanPayLoadFailed();

        void showCanPay(MonthlyCanPayInfo canPayInfo);
    }
}
