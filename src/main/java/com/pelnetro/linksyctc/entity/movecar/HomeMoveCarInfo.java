/*
 * Holds one phone number string, axbPhoneNo, read and written through a plain getter and setter
 * with no checks.
 */
package com.pelnetro.linksyctc.entity.movecar;

public class HomeMoveCarInfo {

    private String axbPhoneNo;

    public String getAxbPhoneNo() {
        return axbPhoneNo;
    }

    public void setAxbPhoneNo(String axbPhoneNo) {
        this.axbPhoneNo = axbPhoneNo;
    }
}
