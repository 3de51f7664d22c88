/*
 * Parcelable month summary holding two double totals and a list of MonthPayInfo entries.
 * writeToParcel writes revenue, defray and then the typed list, and the Parcel constructor reads
 * them back in that same order through CREATOR. Each list element is serialized by MonthPayInfo's
 * own writeToParcel and rebuilt with its CREATOR, so the nested type takes part in the same round
 * trip.
 */
package com.pelnetro.linksyctc.entity.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthPay implements Parcelable{

    private double revenueMoney;

    private double defrayMoney;

    private List<MonthPayInfo> dayList;

    public MonthPay(double revenueMoney, double defrayMoney, List<MonthPayInfo> dayList) {
        this.revenueMoney = revenueMoney;
        this.defrayMoney = defrayMoney;
        this.dayList = dayList;
    }

    public double getRevenueMoney() {
        return revenueMoney;
    }

    public void setRevenueMoney(double revenueMoney) {
        this.revenueMoney = revenueMoney;
    }

    public double getDefrayMoney() {
        return defrayMoney;
    }

    public void setDefrayMoney(double defrayMoney) {
        this.defrayMoney = defrayMoney;
    }

    public List<MonthPayInfo> getDayList() {
        return dayList;
    }

    public void setDayList(List<MonthPayInfo> dayList) {
        this.dayList = dayList;
    }

    /**
     * The read order must match writeToParcel exactly (double, double, typed list), because Parcel
     * values are positional; swapping the two doubles would silently exchange revenue and defray.
     */
    protected MonthPay(Parcel in) {
        revenueMoney = in.readDouble();
        defrayMoney = in.readDouble();
        // Elements are rebuilt with MonthPayInfo.CREATOR. Android encodes a null list as length
        // -1, which comes back here as null rather than as an empty list.
        dayList = in.createTypedArrayList(MonthPayInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(revenueMoney);
        dest.writeDouble(defrayMoney);
        dest.writeTypedList(dayList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The Parcel framework looks up this static field by name to recreate instances and arrays of
     * this type.
     */
    public static final Creator<MonthPay> CREATOR = new Creator<MonthPay>() {
        @Override
        public MonthPay createFromParcel(Parcel in) {
            return new MonthPay(in);
        }

        @Override
        public MonthPay[] newArray(int size) {
            return new MonthPay[size];
        }
    };
}
