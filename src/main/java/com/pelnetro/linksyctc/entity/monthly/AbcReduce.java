/*
 * Holds an int, showAbcPay, and a reduction amount stored as a double; both read 0 until their
 * setters run, and the double is subject to binary rounding.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class AbcReduce {
    private int showAbcPay;
    private double reduceMoney;

    public void setReduceMoney(double reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public double getReduceMoney() {
        return reduceMoney;
    }

    public void setShowAbcPay(int showAbcPay) {
        this.showAbcPay = showAbcPay;
    }

    public int getShowAbcPay() {
        return showAbcPay;
    }
}
