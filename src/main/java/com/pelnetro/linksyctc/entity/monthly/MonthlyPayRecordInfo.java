/*
 * Carries a record's id, its park and monthly names, begin and end times, a plate number and an
 * int status between Android components as a Parcelable. The six strings are parcelled first and
 * the status int last, in the order the fields are declared.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyPayRecordInfo implements Parcelable {

    private String id;
    private String parkName;
    private String monthlyName;
    private String beginTime;
    private String endTime;
    private String plateNum;
    /**
     * The status is an int with no named values here. It is 0 on a fresh no-arg instance, and it
     * is still 0 after such an instance makes a round trip through a parcel.
     */
    private int status;

    public MonthlyPayRecordInfo() {
    }

    /**
     * Must read in the same sequence that writeToParcel writes. A Parcel stores only values, so
     * swapping beginTime and endTime on one side would silently exchange them without any error.
     */
    protected MonthlyPayRecordInfo(Parcel in) {
        id = in.readString();
        parkName = in.readString();
        monthlyName = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        plateNum = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parkName);
        dest.writeString(monthlyName);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(plateNum);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a parcel.
     */
    public static final Creator<MonthlyPayRecordInfo> CREATOR = new Creator<MonthlyPayRecordInfo>() {
        @Override
        public MonthlyPayRecordInfo createFromParcel(Parcel in) {
            return new MonthlyPayRecordInfo(in);
        }

        @Override
        public MonthlyPayRecordInfo[] newArray(int size) {
            return new MonthlyPayRecordInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
