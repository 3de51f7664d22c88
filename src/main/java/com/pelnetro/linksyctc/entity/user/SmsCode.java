/*
 * Carries one phone number, required by the only constructor and still changeable through
 * setPhoneNo.
 */
package com.pelnetro.linksyctc.entity.user;

public class SmsCode {

    private String phoneNo;

    public SmsCode(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
