/*
 * Holds one record's fee as a double and an int validTime. It also holds begin, end, server and
 * pay times as strings, together with a plate number, an order code and a pay channel. The class
 * only stores and returns values, parses no time, and derives no field from another.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class MonthlyPayRecordDetailInfo {

    private double fee;
    /**
     * This is an int, so it is 0 until set, and this class does not fix its unit.
     */
    private int validTime;
    private String beginTime;
    private String endTime;
    /**
     * All four times are plain strings. Comparing them, such as beginTime against serverTime,
     * requires the caller to parse them in a shared format.
     */
    private String serverTime;
    private String plateNum;
    private String orderCode;
    private String payChannel;
    private String payTime;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
