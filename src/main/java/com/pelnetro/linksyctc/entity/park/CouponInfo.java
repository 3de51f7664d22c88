/*
 * Parcelable coupon record with id, name, int type and status, a double amount, begin and end time
 * strings, an application string and a UI-side isCheck flag. writeToParcel emits the eight data
 * fields in declaration order and then isCheck as one byte. The protected Parcel constructor reads
 * that exact sequence back for CREATOR. Because isCheck is part of the parcel, a selection made on
 * one instance carries over to the recreated copy.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券实体
 */
public class CouponInfo implements Parcelable {
    private String couponDetailId;
    private String couponName;
    private int type;
    private double amount;
    private String beginTime;
    private String endTime;
    private String application;
    private int couponStatus;

    /**
     * Selection flag that no data constructor sets. It starts false and changes only through
     * setCheck or a parcel read.
     */
    private boolean isCheck;

    /**
     * The accessor pair is named isCheck/setCheck, not getIsCheck, which matters to any code that
     * locates properties by bean naming.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    /**
     * No-arg constructor kept because the Parcel constructor would otherwise remove the implicit
     * default.
     */
    public CouponInfo() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponDetailId);
        dest.writeString(this.couponName);
        dest.writeInt(this.type);
        dest.writeDouble(this.amount);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.application);
        dest.writeInt(this.couponStatus);
        // A boolean is written as one byte, 1 for true and 0 for false, because this code writes
        // no boolean type directly.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * The order must stay string, string, int, double, string, string, string, int, byte to match
     * writeToParcel field for field.
     */
    protected CouponInfo(Parcel in) {
        this.couponDetailId = in.readString();
        this.couponName = in.readString();
        this.type = in.readInt();
        this.amount = in.readDouble();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.application = in.readString();
        this.couponStatus = in.readInt();
        // Any nonzero byte reads as true, so only the 0 written for false gives false.
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
