/*
 * Holds one phone number string with a plain getter and setter.
 */
package com.pelnetro.linksyctc.entity.park;

public class FamilyUserInfo {

    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
