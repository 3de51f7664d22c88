/*
 * Callback reporting a loaded payment amount as a double, or a failure.
 */
package com.pelnetro.linksyctc.module.loading;

public interface PayAmountCallback {

    void onAmountLoaded(double payAmount);

    void onFailed();

}
