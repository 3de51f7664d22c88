/*
 * Carries the details of one monthly offer or card (park, name, id, type, maximum months, service
 * time text, fee, discount, start time, time step and count) and makes it Parcelable for passing
 * between Android components. writeToParcel writes the twelve fields in declaration order, and the
 * protected Parcel constructor, which CREATOR calls, reads them back in the same order. The two
 * methods must be edited together, since the Parcel holds values by position only.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyDetailInfo implements Parcelable {

    private String parkName;
    private String parkCode;
    private String monthlyName;
    private String monthlyId;
    private int monthlyType;
    private int maxMonth;
    private String serverTime;
    /**
     * fee and discount are doubles while the times are kept as unparsed strings; this class does
     * no arithmetic or formatting on any of them.
     */
    private double fee;
    private double discount;
    private String beginTime;
    private String timeStep;
    private int monthlyNumber;

    public static Creator<MonthlyDetailInfo> getCREATOR() {
        return CREATOR;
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

    public int getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(int monthlyType) {
        this.monthlyType = monthlyType;
    }

    public int getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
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

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getTimeStep() {
        return timeStep;
    }

    public void setTimeStep(String timeStep) {
        this.timeStep = timeStep;
    }

    public int getMonthlyNumber() {
        return monthlyNumber;
    }

    public void setMonthlyNumber(int monthlyNumber) {
        this.monthlyNumber = monthlyNumber;
    }

    /**
     * Leaves the ints and doubles at 0 and the strings null until the setters fill them.
     */
    public MonthlyDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkName);
        dest.writeString(this.parkCode);
        dest.writeString(this.monthlyName);
        dest.writeString(this.monthlyId);
        dest.writeInt(this.monthlyType);
        dest.writeInt(this.maxMonth);
        dest.writeString(this.serverTime);
        dest.writeDouble(this.fee);
        dest.writeDouble(this.discount);
        dest.writeString(this.beginTime);
        dest.writeString(this.timeStep);
        dest.writeInt(this.monthlyNumber);
    }

    /**
     * Reads in exactly the write sequence. Swapping fee and discount here, for example, would
     * still run but silently exchange their values, since both are doubles and nothing in the
     * Parcel tells them apart.
     */
    protected MonthlyDetailInfo(Parcel in) {
        this.parkName = in.readString();
        this.parkCode = in.readString();
        this.monthlyName = in.readString();
        this.monthlyId = in.readString();
        this.monthlyType = in.readInt();
        this.maxMonth = in.readInt();
        this.serverTime = in.readString();
        this.fee = in.readDouble();
        this.discount = in.readDouble();
        this.beginTime = in.readString();
        this.timeStep = in.readString();
        this.monthlyNumber = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size with every slot null.
     */
    public static final Parcelable.Creator<MonthlyDetailInfo> CREATOR = new Parcelable.Creator<MonthlyDetailInfo>() {
        @Override
        public MonthlyDetailInfo createFromParcel(Parcel source) {
            return new MonthlyDetailInfo(source);
        }

        @Override
        public MonthlyDetailInfo[] newArray(int size) {
            return new MonthlyDetailInfo[size];
        }
    };
}
