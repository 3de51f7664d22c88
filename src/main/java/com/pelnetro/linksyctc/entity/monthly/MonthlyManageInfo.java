/*
 * Holds a summary of one monthly card (id, plate number, end time, status code and name) and makes
 * it Parcelable. writeToParcel writes the five fields in declaration order, and the protected
 * Parcel constructor, used by CREATOR, reads them back in that same order.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyManageInfo implements Parcelable {

    private String monthlyId;
    private String plateNum;
    private String endTime;
    /**
     * The only int field; its code values are not interpreted anywhere in this class.
     */
    private int status;
    private String monthlyName;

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMonthlyName() {
        return monthlyName;
    }

    public void setMonthlyName(String monthlyName) {
        this.monthlyName = monthlyName;
    }

    public MonthlyManageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.monthlyId);
        dest.writeString(this.plateNum);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeString(this.monthlyName);
    }

    protected MonthlyManageInfo(Parcel in) {
        this.monthlyId = in.readString();
        this.plateNum = in.readString();
        this.endTime = in.readString();
        this.status = in.readInt();
        this.monthlyName = in.readString();
    }

    public static final Parcelable.Creator<MonthlyManageInfo> CREATOR = new Parcelable.Creator<MonthlyManageInfo>() {
        @Override
        public MonthlyManageInfo createFromParcel(Parcel source) {
            return new MonthlyManageInfo(source);
        }

        @Override
        public MonthlyManageInfo[] newArray(int size) {
            return new MonthlyManageInfo[size];
        }
    };
}
