/*
 * Carries a park's code, name and address, a distance as a double, a fee as a string and an int
 * monthly type between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor list these fields in the same order.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyParkNewInfo implements Parcelable {

    private String parkCode;
    private String parkName;
    private String address;
    private double distance;
    /**
     * The fee is text while the distance is a double, so they use different Parcel calls. Changing
     * the fee's type means changing both the read and the write.
     */
    private String fee;
    private int monthlyType;

    public MonthlyParkNewInfo() {
    }

    /**
     * Reads string, string, string, double, string, int. For example, reading distance with
     * readString instead of readDouble would also misalign fee and monthlyType.
     */
    protected MonthlyParkNewInfo(Parcel in) {
        parkCode = in.readString();
        parkName = in.readString();
        address = in.readString();
        distance = in.readDouble();
        fee = in.readString();
        monthlyType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parkCode);
        dest.writeString(parkName);
        dest.writeString(address);
        dest.writeDouble(distance);
        dest.writeString(fee);
        dest.writeInt(monthlyType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<MonthlyParkNewInfo> CREATOR = new Creator<MonthlyParkNewInfo>() {
        @Override
        public MonthlyParkNewInfo createFromParcel(Parcel in) {
            return new MonthlyParkNewInfo(in);
        }

        @Override
        public MonthlyParkNewInfo[] newArray(int size) {
            return new MonthlyParkNewInfo[size];
        }
    };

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(int monthlyType) {
        this.monthlyType = monthlyType;
    }
}
