/*
 * Holds request values for one parking record: the userId from UserIdEntity, the record id, an int
 * parkType and a coupon detail id. parkType defaults to 0, and couponDetailId stays null unless
 * set.
 */
package com.pelnetro.linksyctc.entity.park;

public class ParkRecordDetailEntity extends UserIdEntity {

    private String parkingRecordId;
    private int parkType;
    private String couponDetailId;

    public String getParkingRecordId() {
        return parkingRecordId;
    }

    public void setParkingRecordId(String parkingRecordId) {
        this.parkingRecordId = parkingRecordId;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }
}
