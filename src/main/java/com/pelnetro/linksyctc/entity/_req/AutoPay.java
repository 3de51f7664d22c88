/*
 * Adds an isAutoPay int, a plate number and a buyer id to the fields of UserIdEntity, storing and
 * returning them unchanged.
 */
package com.pelnetro.linksyctc.entity._req;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class AutoPay extends UserIdEntity {

    /**
     * This is an int rather than a boolean, so it starts at 0 and any int can be set.
     */
    private int isAutoPay;
    private String plateNum;
    private String buyerId;

    public int getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(int isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
}
