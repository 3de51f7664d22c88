/*
 * Holds coupon request values: it inherits userId from UserIdEntity and adds an application
 * string, a park code and an int couponStatus, which defaults to 0 until set.
 */
package com.pelnetro.linksyctc.entity.park;

public class CouponEntity extends UserIdEntity {

    private String application;
    private String parkCode;
    private int couponStatus;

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

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }
}
