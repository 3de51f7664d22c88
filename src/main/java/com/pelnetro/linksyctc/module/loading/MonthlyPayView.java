/*
 * View contract a presenter uses to show and hide a loading indicator.
 */
package com.pelnetro.linksyctc.module.loading;

public interface MonthlyPayView {
    void  showLoading();
    void hideLoading();
}
