/*
 * Mutable holder for an application string, park code, user id and a needPay amount. It has only
 * the implicit no-arg constructor, so the fields stay null or 0.0 until their setters are called.
 */
package com.pelnetro.linksyctc.entity.park;

public class CouponBestEntity {
    private String application;
    private String parkCode;
    private String userId;
    private double needPay;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }
}
