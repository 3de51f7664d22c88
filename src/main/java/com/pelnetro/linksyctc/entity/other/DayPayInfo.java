/*
 * Parcelable that holds no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so sending one through an Intent yields a fresh empty instance.
 */
package com.pelnetro.linksyctc.entity.other;

import android.os.Parcel;
import android.os.Parcelable;

public class DayPayInfo implements Parcelable {

    public DayPayInfo() {
    }

    protected DayPayInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DayPayInfo> CREATOR = new Creator<DayPayInfo>() {
        @Override
        public DayPayInfo createFromParcel(Parcel in) {
            return new DayPayInfo(in);
        }

        @Override
        public DayPayInfo[] newArray(int size) {
            return new DayPayInfo[size];
        }
    };
}
