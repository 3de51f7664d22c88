/*
 * Pairs a day label with a selected flag and makes them Parcelable, so days can be passed between
 * Android components. The two-argument constructor sets both fields; the empty one leaves day null
 * and the flag false.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class DayInfo implements Parcelable {
    private String day;
    private boolean isSelect;

    public DayInfo(String day, boolean isSelect) {
        this.day = day;
        this.isSelect = isSelect;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        // The flag travels as one byte, 1 for true and 0 for false; the Parcel constructor reads
        // it back with != 0, so any non-zero byte becomes true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public DayInfo() {
    }

    protected DayInfo(Parcel in) {
        this.day = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DayInfo> CREATOR = new Parcelable.Creator<DayInfo>() {
        @Override
        public DayInfo createFromParcel(Parcel source) {
            return new DayInfo(source);
        }

        @Override
        public DayInfo[] newArray(int size) {
            return new DayInfo[size];
        }
    };
}
