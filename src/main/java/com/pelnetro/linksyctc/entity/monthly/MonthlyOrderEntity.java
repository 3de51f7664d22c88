/*
 * Describes a monthly-parking order: a total amount, a payment channel, a park type and a cert id,
 * plus a list of per-item OrderInfoBean entries holding plate, period, amounts, coupon ids and
 * parking-record data. Both classes are plain mutable holders with no logic or validation, and
 * nothing here ties the outer totalRealMoney to the sums of the items' amounts. Unset references
 * stay null and unset numbers stay 0.
 */
package com.pelnetro.linksyctc.entity.monthly;

import java.util.List;

/**
 * Not Parcelable, unlike several neighbouring entities, so it cannot be put into a Bundle or
 * Intent as a Parcelable without further code.
 */
public class MonthlyOrderEntity {
    private String business;
    /**
     * A double with no rounding applied here, so amounts keep whatever binary precision the double
     * gives them; for example 0.1 + 0.2 summed elsewhere would not equal 0.3 exactly.
     */
    private double totalRealMoney;
    private String payChannel;
    /**
     * The getter returns this same list reference and the setter stores the caller's list as
     * given, so changes made through either reference are visible on both sides. The field is null
     * until set.
     */
    private List<OrderInfoBean> orderInfo;
    /**
     * Defaults to 0 when never set; no range is enforced.
     */
    private int parkType;
    /**
     * The same name appears on each OrderInfoBean, and the two are stored independently; setting
     * one never updates the other.
     */
    private String certId;

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public double getTotalRealMoney() {
        return totalRealMoney;
    }

    public void setTotalRealMoney(double totalRealMoney) {
        this.totalRealMoney = totalRealMoney;
    }

    public List<OrderInfoBean> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<OrderInfoBean> orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing MonthlyOrderEntity and can be
     * created and used on its own.
     */
    public static class OrderInfoBean {
        private String monthlyId;
        private String plateNum;
        private String beginTime;
        private String endTime;
        /**
         * orderMoney, realMoney, couponMoney, payForMoney and the two coupon amounts below are
         * independent doubles; no method here derives one from the others or checks that they add
         * up.
         */
        private double orderMoney;
        private String couponDetailId;
        private String parkCode;
        private double realMoney; //实际要支付的钱
        private String buyer;
        private double couponMoney;
        /**
         * An int with no bounds check; a negative or zero value is stored as given.
         */
        private int validTime;
        private String goodDetail;
        private String goodSubject;
        /**
         * Defaults to 0 when never set, and no set of allowed values is checked here.
         */
        private int arrearsType;
        private String stallCode;


        /**
         * Separate from the outer entity's payChannel, so each item can carry its own value or
         * leave it null.
         */
        private String payChannel;
        private String parkingRecordId;
        /**
         * Stored as given; nothing here relates it to realMoney or orderMoney.
         */
        private double payForMoney;
        private double couponTicketMoney;//卷
        private double couponRandomMoney;//立减
        private String couponRandomId;//立减
        /**
         * Independent of the outer certId; both must be set if both are needed.
         */
        private String certId;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public double getCouponTicketMoney() {
            return couponTicketMoney;
        }

        public void setCouponTicketMoney(double couponTicketMoney) {
            this.couponTicketMoney = couponTicketMoney;
        }

        public double getCouponRandomMoney() {
            return couponRandomMoney;
        }

        public void setCouponRandomMoney(double couponRandomMoney) {
            this.couponRandomMoney = couponRandomMoney;
        }

        public String getCouponRandomId() {
            return couponRandomId;
        }

        public void setCouponRandomId(String couponRandomId) {
            this.couponRandomId = couponRandomId;
        }

        public String getStallCode() {
            return stallCode;
        }

        public void setStallCode(String stallCode) {
            this.stallCode = stallCode;
        }

        public double getPayForMoney() {
            return payForMoney;
        }

        public void setPayForMoney(double payForMoney) {
            this.payForMoney = payForMoney;
        }

        public String getParkingRecordId() {
            return parkingRecordId;
        }

        public void setParkingRecordId(String parkingRecordId) {
            this.parkingRecordId = parkingRecordId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getCouponDetailId() {
            return couponDetailId;
        }

        public void setCouponDetailId(String couponDetailId) {
            this.couponDetailId = couponDetailId;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public int getArrearsType() {
            return arrearsType;
        }

        public void setArrearsType(int arrearsType) {
            this.arrearsType = arrearsType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGoodDetail() {
            return goodDetail;
        }

        public void setGoodDetail(String goodDetail) {
            this.goodDetail = goodDetail;
        }

        public String getGoodSubject() {
            return goodSubject;
        }

        public void setGoodSubject(String goodSubject) {
            this.goodSubject = goodSubject;
        }

        public String getMonthlyId() {
            return monthlyId;
        }

        public void setMonthlyId(String monthlyId) {
            this.monthlyId = monthlyId;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }
    }
}
