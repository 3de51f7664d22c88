/*
 * Bundles the inputs for a monthly-parking payment detail: rule id, month count, period bounds,
 * coupon id, plate, user and monthly type. It is a plain mutable holder with no validation or
 * Parcelable support; the string fields stay null and the ints stay 0 until set.
 */
package com.pelnetro.linksyctc.entity.monthly;

/**
 * 包月支付详情实体类
 */

public class MonthlyPayDetailEntity {
    private String monthlyId;   //规则id
    /**
     * Stored as given; a 0 or negative month count is not rejected here.
     */
    private int validTime;  //月份数
    /**
     * beginTime and endTime are free-form strings; nothing here parses them or checks that the
     * start is before the end.
     */
    private String beginTime;   //开始时间
    private String endTime; //结束时间
    private String couponDetailId; // 优惠劵id
    private String plateNum; //车牌号
    private String userId; //用户id
    private int monthlyType; //月租类型

    public int getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(int monthlyType) {
        this.monthlyType = monthlyType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonthlyId() {
        return monthlyId;
    }

    public void setMonthlyId(String monthlyId) {
        this.monthlyId = monthlyId;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
