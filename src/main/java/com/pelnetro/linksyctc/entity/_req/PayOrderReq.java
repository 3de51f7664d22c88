/*
 * Declares a Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so an instance rebuilt through CREATOR is just a new empty object and the parcel
 * position is left unchanged.
 */
package com.pelnetro.linksyctc.entity._req;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrderReq implements Parcelable {

    public PayOrderReq() {
    }

    protected PayOrderReq(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayOrderReq> CREATOR = new Creator<PayOrderReq>() {
        @Override
        public PayOrderReq createFromParcel(Parcel in) {
            return new PayOrderReq(in);
        }

        @Override
        public PayOrderReq[] newArray(int size) {
            return new PayOrderReq[size];
        }
    };
}
