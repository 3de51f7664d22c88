/*
 * Implements Parcelable with no fields, so writing adds nothing to the parcel and reading consumes
 * nothing. CREATOR builds a new empty instance, and newArray returns an array of nulls of the
 * requested size.
 */
package com.pelnetro.linksyctc.entity.appointment;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointPark implements Parcelable {

    public AppointPark() {
    }

    protected AppointPark(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppointPark> CREATOR = new Creator<AppointPark>() {
        @Override
        public AppointPark createFromParcel(Parcel in) {
            return new AppointPark(in);
        }

        @Override
        public AppointPark[] newArray(int size) {
            return new AppointPark[size];
        }
    };
}
