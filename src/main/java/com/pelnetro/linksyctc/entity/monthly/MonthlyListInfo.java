/*
 * Carries one park's monthly offers: a single day offer held in flat string fields and a list of
 * peak offers, each a nested PeakInfo. Both classes are Parcelable. The outer writeToParcel writes
 * its nine strings and then hands the list to Parcel.writeTypedList, which calls each PeakInfo's
 * writeToParcel. The outer Parcel constructor reads the strings back and rebuilds the list through
 * PeakInfo.CREATOR, so the outer and nested write and read sequences must each stay in step.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthlyListInfo implements Parcelable {

    private String parkName;
    private String parkCode;
    private String dayMonthlyName;
    private String dayMonthlyId;
    /**
     * The day number, fee and discount are kept as strings, unlike the int and double used for the
     * matching peak fields in PeakInfo; any caller that needs numbers has to parse them.
     */
    private String dayMonthlyNumber;
    private String dayServerTime;
    private String dayFee;
    private String dayDiscount;
    /**
     * Also a string; nothing here derives it from the peakFee values in peakInfo, so it holds only
     * what was set or parcelled.
     */
    private String peakMinFee;
    /**
     * May be null. The setter stores the caller's list reference and the getter returns it, so
     * changes made to that list afterwards show up here.
     */
    private List<PeakInfo> peakInfo;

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

    public String getDayMonthlyName() {
        return dayMonthlyName;
    }

    public void setDayMonthlyName(String dayMonthlyName) {
        this.dayMonthlyName = dayMonthlyName;
    }

    public String getDayMonthlyId() {
        return dayMonthlyId;
    }

    public void setDayMonthlyId(String dayMonthlyId) {
        this.dayMonthlyId = dayMonthlyId;
    }

    public String getDayMonthlyNumber() {
        return dayMonthlyNumber;
    }

    public void setDayMonthlyNumber(String dayMonthlyNumber) {
        this.dayMonthlyNumber = dayMonthlyNumber;
    }

    public String getDayServerTime() {
        return dayServerTime;
    }

    public void setDayServerTime(String dayServerTime) {
        this.dayServerTime = dayServerTime;
    }

    public String getDayFee() {
        return dayFee;
    }

    public void setDayFee(String dayFee) {
        this.dayFee = dayFee;
    }

    public String getDayDiscount() {
        return dayDiscount;
    }

    public void setDayDiscount(String dayDiscount) {
        this.dayDiscount = dayDiscount;
    }

    public String getPeakMinFee() {
        return peakMinFee;
    }

    public void setPeakMinFee(String peakMinFee) {
        this.peakMinFee = peakMinFee;
    }

    public List<PeakInfo> getPeakInfo() {
        return peakInfo;
    }

    public void setPeakInfo(List<PeakInfo> peakInfo) {
        this.peakInfo = peakInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkName);
        dest.writeString(this.parkCode);
        dest.writeString(this.dayMonthlyName);
        dest.writeString(this.dayMonthlyId);
        dest.writeString(this.dayMonthlyNumber);
        dest.writeString(this.dayServerTime);
        dest.writeString(this.dayFee);
        dest.writeString(this.dayDiscount);
        dest.writeString(this.peakMinFee);
        // writeTypedList writes the element count and then each element's own fields through
        // PeakInfo.writeToParcel; a null list is written as a count of -1.
        dest.writeTypedList(this.peakInfo);
    }

    public MonthlyListInfo() {
    }

    protected MonthlyListInfo(Parcel in) {
        this.parkName = in.readString();
        this.parkCode = in.readString();
        this.dayMonthlyName = in.readString();
        this.dayMonthlyId = in.readString();
        this.dayMonthlyNumber = in.readString();
        this.dayServerTime = in.readString();
        this.dayFee = in.readString();
        this.dayDiscount = in.readString();
        this.peakMinFee = in.readString();
        // createTypedArrayList rebuilds each element with PeakInfo.CREATOR and returns null for a
        // -1 count, so a null list stays null and an empty list comes back as a new empty
        // ArrayList.
        this.peakInfo = in.createTypedArrayList(PeakInfo.CREATOR);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size whose slots start as null.
     */
    public static final Parcelable.Creator<MonthlyListInfo> CREATOR = new Parcelable.Creator<MonthlyListInfo>() {
        @Override
        public MonthlyListInfo createFromParcel(Parcel source) {
            return new MonthlyListInfo(source);
        }

        @Override
        public MonthlyListInfo[] newArray(int size) {
            return new MonthlyListInfo[size];
        }
    };

    /**
     * One peak offer. It is a static nested class, so it has no link to an enclosing
     * MonthlyListInfo and is parcelled on its own through its own CREATOR.
     */
    public static class PeakInfo implements Parcelable {

        private String peakServerTime;
        private String peakMonthlyName;
        private int peakMonthlyNumber;
        private String peakMonthlyId;
        private double peakFee;

        public String getPeakServerTime() {
            return peakServerTime;
        }

        public void setPeakServerTime(String peakServerTime) {
            this.peakServerTime = peakServerTime;
        }

        public String getPeakMonthlyName() {
            return peakMonthlyName;
        }

        public void setPeakMonthlyName(String peakMonthlyName) {
            this.peakMonthlyName = peakMonthlyName;
        }

        public int getPeakMonthlyNumber() {
            return peakMonthlyNumber;
        }

        public void setPeakMonthlyNumber(int peakMonthlyNumber) {
            this.peakMonthlyNumber = peakMonthlyNumber;
        }

        public String getPeakMonthlyId() {
            return peakMonthlyId;
        }

        public void setPeakMonthlyId(String peakMonthlyId) {
            this.peakMonthlyId = peakMonthlyId;
        }

        public double getPeakFee() {
            return peakFee;
        }

        public void setPeakFee(double peakFee) {
            this.peakFee = peakFee;
        }

        public PeakInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.peakServerTime);
            dest.writeString(this.peakMonthlyName);
            dest.writeInt(this.peakMonthlyNumber);
            dest.writeString(this.peakMonthlyId);
            dest.writeDouble(this.peakFee);
        }

        /**
         * Reads back in the exact write sequence; peakFee is last, so it is read as a double only
         * after the three strings and the int.
         */
        protected PeakInfo(Parcel in) {
            this.peakServerTime = in.readString();
            this.peakMonthlyName = in.readString();
            this.peakMonthlyNumber = in.readInt();
            this.peakMonthlyId = in.readString();
            this.peakFee = in.readDouble();
        }

        public static final Creator<PeakInfo> CREATOR = new Creator<PeakInfo>() {
            @Override
            public PeakInfo createFromParcel(Parcel source) {
                return new PeakInfo(source);
            }

            @Override
            public PeakInfo[] newArray(int size) {
                return new PeakInfo[size];
            }
        };
    }
}
