/*
 * Holds nineteen values and moves them between Android components as a Parcelable. They are ids,
 * park, plate and name text, start and end times, two int fields, eight double amounts and two
 * coupon ids. writeToParcel and the protected Parcel constructor mirror each other field by field.
 * The getters and setters only store and return values, with no checks and no derived amounts.
 */
package com.pelnetro.linksyctc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyPay implements Parcelable {

    /**
     * Fields are declared in the same order they are parcelled, which makes the read and write
     * lists easy to compare side by side.
     */
    private String monthlyId;
    private String parkCode;
    private String parkName;
    private String monthlyName;
    private String plateNum;
    private String startTime;
    private String endTime;
    /**
     * A no-arg instance whose setters are never called keeps 0 in the ints and 0.0 in the doubles.
     * Those zeros are parcelled like any other value.
     */
    private int timeCount;
    private int monthlyType;
    private double fee;
    private double discount;
    private double orderMoney;
    private double realMoney;
    private double couponMoney;
    private double payForMoney;
    private String couponDetailId;
    private String couponRandomId;
    private double couponRandomMoney;
    private double couponTicketMoney;

    public MonthlyPay() {
    }

    /**
     * Reads seven strings, two ints, six doubles, two strings and two doubles, in that exact
     * sequence. It must stay in step with writeToParcel because a Parcel is positional. For
     * example, if couponRandomId were read before couponDetailId, the two ids would silently swap
     * with no error. Reading a double where a string was written would misread every field after
     * it.
     */
    protected MonthlyPay(Parcel in) {
        monthlyId = in.readString();
        parkCode = in.readString();
        parkName = in.readString();
        monthlyName = in.readString();
        plateNum = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        timeCount = in.readInt();
        monthlyType = in.readInt();
        fee = in.readDouble();
        discount = in.readDouble();
        orderMoney = in.readDouble();
        realMoney = in.readDouble();
        couponMoney = in.readDouble();
        payForMoney = in.readDouble();
        couponDetailId = in.readString();
        couponRandomId = in.readString();
        couponRandomMoney = in.readDouble();
        couponTicketMoney = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written with a marker, so readString returns null on the other side
        // rather than an empty string.
        dest.writeString(monthlyId);
        dest.writeString(parkCode);
        dest.writeString(parkName);
        dest.writeString(monthlyName);
        dest.writeString(plateNum);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(timeCount);
        dest.writeInt(monthlyType);
        // The six amounts from fee to payForMoney sit between the two ints and the two coupon ids.
        // Any new field must be added to both this list and the constructor at the same position.
        dest.writeDouble(fee);
        dest.writeDouble(discount);
        dest.writeDouble(orderMoney);
        dest.writeDouble(realMoney);
        dest.writeDouble(couponMoney);
        dest.writeDouble(payForMoney);
        dest.writeString(couponDetailId);
        dest.writeString(couponRandomId);
        dest.writeDouble(couponRandomMoney);
        dest.writeDouble(couponTicketMoney);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a parcel.
     * newArray lets it allocate typed arrays.
     */
    public static final Creator<MonthlyPay> CREATOR = new Creator<MonthlyPay>() {
        @Override
        public MonthlyPay createFromParcel(Parcel in) {
            return new MonthlyPay(in);
        }

        @Override
        public MonthlyPay[] newArray(int size) {
            return new MonthlyPay[size];
        }
    };

    public String getMonthlyId() {
        return monthlyId;
    }

    public void setMonthlyId(String monthlyId) {
        this.monthlyId = monthlyId;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getMonthlyName() {
        return monthlyName;
    }

    public void setMonthlyName(String monthlyName) {
        this.monthlyName = monthlyName;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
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

    public int getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public int getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(int monthlyType) {
        this.monthlyType = monthlyType;
    }

    /**
     * The setters below accept any value, including negative or NaN amounts, and no other amount
     * is recomputed when one changes.
     */
    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getPayForMoney() {
        return payForMoney;
    }

    public void setPayForMoney(double payForMoney) {
        this.payForMoney = payForMoney;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public String getCouponRandomId() {
        return couponRandomId;
    }

    public void setCouponRandomId(String couponRandomId) {
        this.couponRandomId = couponRandomId;
    }

    public double getCouponRandomMoney() {
        return couponRandomMoney;
    }

    public void setCouponRandomMoney(double couponRandomMoney) {
        this.couponRandomMoney = couponRandomMoney;
    }

    public double getCouponTicketMoney() {
        return couponTicketMoney;
    }

    public void setCouponTicketMoney(double couponTicketMoney) {
        this.couponTicketMoney = couponTicketMoney;
    }
}
