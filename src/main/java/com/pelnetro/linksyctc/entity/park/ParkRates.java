/*
 * Holder for a charge description text and a double single cost.
 */
package com.pelnetro.linksyctc.entity.park;

public class ParkRates {

    private String chargeStandardDesc;  //资费说明
    /**
     * Package access, unlike the private description, so same-package code can change it without
     * the setter.
     */
    double singleCost;

    public String getChargeStandardDesc() {
        return chargeStandardDesc;
    }

    public void setChargeStandardDesc(String chargeStandardDesc) {
        this.chargeStandardDesc = chargeStandardDesc;
    }

    public double getSingleCost() {
        return singleCost;
    }

    public void setSingleCost(double singleCost) {
        this.singleCost = singleCost;
    }
}
