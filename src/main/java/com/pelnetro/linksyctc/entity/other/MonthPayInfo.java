/*
 * Parcelable entry for one pay time, holding revenue and defray doubles, a time string and a list
 * of DayPayInfo records. It appears as an element of MonthPay's list and is written and read
 * through the same Parcel round trip. writeToParcel and the Parcel constructor use the sequence
 * revenue, payTime, logList, defray, which is not the order the fields are declared in. Both sides
 * must be changed together for values to stay aligned.
 */
package com.pelnetro.linksyctc.entity.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthPayInfo implements Parcelable{

    private double revenueMoney;
    private String payTime;
    private double defrayMoney;
    private List<DayPayInfo> logList;

    /**
     * Takes the list before defrayMoney, unlike MonthPay's constructor, which puts its list last;
     * the parameter is spelled payTIme.
     */
    public MonthPayInfo(double revenueMoney, String payTIme, List<DayPayInfo> logList, double defrayMoney) {
        this.revenueMoney = revenueMoney;
        this.payTime = payTIme;
        this.logList = logList;
        this.defrayMoney = defrayMoney;
    }

    public double getRevenueMoney() {
        return revenueMoney;
    }

    public void setRevenueMoney(double revenueMoney) {
        this.revenueMoney = revenueMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public List<DayPayInfo> getLogList() {
        return logList;
    }

    public void setLogList(List<DayPayInfo> logList) {
        this.logList = logList;
    }

    public double getDefrayMoney() {
        return defrayMoney;
    }

    public void setDefrayMoney(double defrayMoney) {
        this.defrayMoney = defrayMoney;
    }

    /**
     * Reads in writeToParcel's order rather than declaration order. Adding a field means inserting
     * it at the same position in both methods, or every later value shifts.
     */
    protected MonthPayInfo(Parcel in) {
        revenueMoney = in.readDouble();
        payTime = in.readString();
        // Nested DayPayInfo elements are rebuilt by DayPayInfo.CREATOR, so that type's own write
        // and read order must also agree.
        logList = in.createTypedArrayList(DayPayInfo.CREATOR);
        defrayMoney = in.readDouble();
    }

    public static final Creator<MonthPayInfo> CREATOR = new Creator<MonthPayInfo>() {
        @Override
        public MonthPayInfo createFromParcel(Parcel in) {
            return new MonthPayInfo(in);
        }

        @Override
        public MonthPayInfo[] newArray(int size) {
            return new MonthPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * payTime goes through writeString, which also handles a null value, so the matching
     * readString returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(revenueMoney);
        dest.writeString(payTime);
        dest.writeTypedList(logList);
        dest.writeDouble(defrayMoney);
    }
}
