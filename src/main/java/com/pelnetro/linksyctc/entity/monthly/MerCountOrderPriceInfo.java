/*
 * Holds the price breakdown for a monthly order: a count of discount months as an int, plus the
 * prices, the validity start and end times and the fee as strings. There is no logic beyond
 * getters and setters, so the total and real prices are taken as given and never checked against
 * each other here. Any arithmetic or date handling must parse the strings first.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class MerCountOrderPriceInfo {

    private int discountMonths;
    private String totalPrice;
    private String price;
    private String usefulEndTime;
    private String realPrice;
    private String usefulStartTime;
    private String chareFee;

    public String getChareFee() {
        return chareFee;
    }

    public void setChareFee(String chareFee) {
        this.chareFee = chareFee;
    }

    public String getUsefulStartTime() {
        return usefulStartTime;
    }

    public void setUsefulStartTime(String usefulStartTime) {
        this.usefulStartTime = usefulStartTime;
    }

    public int getDiscountMonths() {
        return discountMonths;
    }

    public void setDiscountMonths(int discountMonths) {
        this.discountMonths = discountMonths;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUsefulEndTime() {
        return usefulEndTime;
    }

    public void setUsefulEndTime(String usefulEndTime) {
        this.usefulEndTime = usefulEndTime;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
}
