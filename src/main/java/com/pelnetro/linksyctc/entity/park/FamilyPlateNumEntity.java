/*
 * Pairs a phone number with a plate number, both plain strings with no format checks; unlike the
 * other park requests it does not extend UserIdEntity.
 */
package com.pelnetro.linksyctc.entity.park;

public class FamilyPlateNumEntity {

    private String phoneNo;
    private String plateNum;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
}
