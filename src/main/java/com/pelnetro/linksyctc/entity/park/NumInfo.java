/*
 * Holder for two int counts, a bound plate count and a coupon count, each 0 until set.
 */
package com.pelnetro.linksyctc.entity.park;

public class NumInfo {

    private int bindPlateNum;
    private int couponNum;

    public int getBindPlateNum() {
        return bindPlateNum;
    }

    public void setBindPlateNum(int bindPlateNum) {
        this.bindPlateNum = bindPlateNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }
}
