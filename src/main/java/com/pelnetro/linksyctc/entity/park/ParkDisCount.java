/*
 * Holder for a pay time string, a double coupon amount and an order code.
 */
package com.pelnetro.linksyctc.entity.park;

public class ParkDisCount {

    /**
     * These fields have package access, so code in this package can read or write them without the
     * setters.
     */
    String payTime;
    double couponMoney;
    String orderCode;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
