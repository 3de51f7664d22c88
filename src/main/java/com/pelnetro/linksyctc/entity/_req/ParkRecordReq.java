/*
 * Holds a coupon id, a parking record id, a user id and an int type, all fixed by the constructor
 * with no getters or setters. toString wraps each string in quotes, so a null id prints as 'null'.
 */
package com.pelnetro.linksyctc.entity._req;

public class ParkRecordReq {

    private String couponId;
    private String parkingRecordId;
    private String userId;
    private int type;

    public ParkRecordReq(String couponId, String parkingRecordId, String userId, int type) {
        this.couponId = couponId;
        this.parkingRecordId = parkingRecordId;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ParkRecordReq{" +
                "couponId='" + couponId + '\'' +
                ", parkingRecordId='" + parkingRecordId + '\'' +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                '}';
    }
}
