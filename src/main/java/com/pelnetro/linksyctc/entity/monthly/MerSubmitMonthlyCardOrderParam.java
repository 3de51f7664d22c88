/*
 * Gathers the parameters for submitting a monthly card order: record IDs, real and total price, an
 * int interval, start and end times, and the user ID. Unlike CarUpEntity and ControlEntity, it
 * keeps its own userId field instead of extending UserIdEntity. Every field except interTime is a
 * String and stays null when not set; interTime defaults to 0.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class MerSubmitMonthlyCardOrderParam {
    /**
     * A single String despite the plural name, so the caller must already have joined any list of
     * several IDs into it.
     */
    private String monthlyRecordIds;
    private String realPrice;
    private String totalPrice;
    private int interTime;
    private String startTime;
    private String endTime;
    private String userId;

    public String getMonthlyRecordIds() {
        return monthlyRecordIds;
    }

    public void setMonthlyRecordIds(String monthlyRecordIds) {
        this.monthlyRecordIds = monthlyRecordIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getInterTime() {
        return interTime;
    }

    public void setInterTime(int interTime) {
        this.interTime = interTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
