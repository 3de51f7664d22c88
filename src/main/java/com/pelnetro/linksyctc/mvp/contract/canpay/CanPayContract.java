/*
 * Declares a View with one callback that receives a MonthlyCanPayInfo.
 */
package com.pelnetro.linksyctc.mvp.contract.canpay;

import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;

public interface CanPayContract {
    interface View {

        void showCanPay(MonthlyCanPayInfo canPayInfo);
    }
}
