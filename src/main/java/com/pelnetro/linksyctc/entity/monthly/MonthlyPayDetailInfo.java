/*
 * Carries a monthly-parking payment breakdown between Android components as a Parcelable: park and
 * rule identity, server time, fee, discount, order and real amounts, two coupon kinds, a month
 * count and remark text. Instances are usually built with the public no-arg constructor and filled
 * through setters. writeToParcel writes the 20 fields as 11 strings, 8 doubles and 1 int, and the
 * protected Parcel constructor reads them back in the same order. CREATOR connects that
 * constructor to the platform, so the two sequences must always be edited together.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包月支付详情
 */

public class MonthlyPayDetailInfo implements Parcelable{

    /**
     * All fields are private, so values reach them only through the setters or the Parcel
     * constructor.
     */
    private String parkName;
    private String parkCode; //停车场Code
    private String monthlyName;
    private String monthlyId;
    private String serverTime;

    /**
     * The amounts are independent doubles; nothing in this class computes realMoney from fee,
     * discount or the coupons, or checks that they agree.
     */
    private double fee; //包月费
    private double discount;//打折费用
    private String remark;
    private double orderMoney;//订单钱
    private double realMoney;//实际要支付的钱
    private double couponMoney;
    /**
     * Stored as given, with no lower or upper bound; 0 if never set.
     */
    private int monthlyNumber;//月数

    /**
     * The two coupon kinds are kept apart: the random-reduction one has an amount, a name and an
     * id, while the ticket one has only an id and an amount.
     */
    private double couponRandomMoney;//立减
    private String couponRandomName;//立减
    private String couponRandomId;//立减
    private String couponDetailId; //卷
    private double couponTicketMoney;//卷

    private double payForMoney; //待缴费用
    /**
     * rule and reduceRemark are the last two fields written to and read from the parcel.
     */
    private String rule;
    private String reduceRemark;


    public String getReduceRemark() {
        return reduceRemark;
    }

    public void setReduceRemark(String reduceRemark) {
        this.reduceRemark = reduceRemark;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getMonthlyName() {
        return monthlyName;
    }

    public void setMonthlyName(String monthlyName) {
        this.monthlyName = monthlyName;
    }

    public String getMonthlyId() {
        return monthlyId;
    }

    public void setMonthlyId(String monthlyId) {
        this.monthlyId = monthlyId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getMonthlyNumber() {
        return monthlyNumber;
    }

    public void setMonthlyNumber(int monthlyNumber) {
        this.monthlyNumber = monthlyNumber;
    }

    public double getCouponRandomMoney() {
        return couponRandomMoney;
    }

    public void setCouponRandomMoney(double couponRandomMoney) {
        this.couponRandomMoney = couponRandomMoney;
    }

    public String getCouponRandomName() {
        return couponRandomName;
    }

    public void setCouponRandomName(String couponRandomName) {
        this.couponRandomName = couponRandomName;
    }

    public String getCouponRandomId() {
        return couponRandomId;
    }

    public void setCouponRandomId(String couponRandomId) {
        this.couponRandomId = couponRandomId;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public double getCouponTicketMoney() {
        return couponTicketMoney;
    }

    public void setCouponTicketMoney(double couponTicketMoney) {
        this.couponTicketMoney = couponTicketMoney;
    }

    public double getPayForMoney() {
        return payForMoney;
    }

    public void setPayForMoney(double payForMoney) {
        this.payForMoney = payForMoney;
    }

    /**
     * Leaves every double and int at 0 and every string at null until the setters are called.
     */
    public MonthlyPayDetailInfo() {
    }

    /**
     * The order here is the parcel format: any field added must be written and read at matching
     * positions, or every value read after it shifts. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parkName);
        parcel.writeString(parkCode);
        parcel.writeString(monthlyName);
        parcel.writeString(monthlyId);
        parcel.writeString(serverTime);
        // Doubles go in with writeDouble and must come out with readDouble at the same position;
        // mixing these with writeInt or readInt would misread the bytes that follow.
        parcel.writeDouble(fee);
        parcel.writeDouble(discount);
        parcel.writeString(remark);
        parcel.writeDouble(orderMoney);
        parcel.writeDouble(realMoney);
        parcel.writeDouble(couponMoney);
        // monthlyNumber is the only int in the sequence, sitting between couponMoney and
        // couponRandomMoney.
        parcel.writeInt(monthlyNumber);
        parcel.writeDouble(couponRandomMoney);
        parcel.writeString(couponRandomName);
        parcel.writeString(couponRandomId);
        parcel.writeString(couponDetailId);
        parcel.writeDouble(couponTicketMoney);
        parcel.writeDouble(payForMoney);
        parcel.writeString(rule);
        parcel.writeString(reduceRemark);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel exactly; null strings that were written come back as null.
     */
    protected MonthlyPayDetailInfo(Parcel in) {
        parkName = in.readString();
        parkCode = in.readString();
        monthlyName = in.readString();
        monthlyId = in.readString();
        serverTime = in.readString();
        fee = in.readDouble();
        discount = in.readDouble();
        remark = in.readString();
        orderMoney = in.readDouble();
        realMoney = in.readDouble();
        couponMoney = in.readDouble();
        monthlyNumber = in.readInt();
        couponRandomMoney = in.readDouble();
        couponRandomName = in.readString();
        couponRandomId = in.readString();
        couponDetailId = in.readString();
        couponTicketMoney = in.readDouble();
        payForMoney = in.readDouble();
        rule = in.readString();
        reduceRemark = in.readString();
    }

    /**
     * createFromParcel forwards to the protected constructor, and newArray returns an array whose
     * elements are all null.
     */
    public static final Creator<MonthlyPayDetailInfo> CREATOR = new Creator<MonthlyPayDetailInfo>() {
        @Override
        public MonthlyPayDetailInfo createFromParcel(Parcel in) {
            return new MonthlyPayDetailInfo(in);
        }

        @Override
        public MonthlyPayDetailInfo[] newArray(int size) {
            return new MonthlyPayDetailInfo[size];
        }
    };
}
