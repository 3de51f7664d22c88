/*
 * Callback for a monthly-pay load: either the loaded MonthlyPay or a bare failure.
 */
package com.pelnetro.linksyctc.module.loading;

import com.pelnetro.linksyctc.entity.MonthlyPay;

public interface MonthlyPayCallback {

    void onLoaded(MonthlyPay monthlyPay);

    void onFailed();
}
