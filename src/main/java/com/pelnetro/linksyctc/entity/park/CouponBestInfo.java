/*
 * Parcelable pair of a coupon id and a coupon amount. writeToParcel writes the id and then the
 * amount, and the protected Parcel constructor reads them back in the same order for CREATOR.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBestInfo implements Parcelable {

    private String couponId;
    private double couponMoney;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeDouble(this.couponMoney);
    }

    /**
     * Explicit no-arg constructor, needed because declaring the Parcel constructor removes the
     * implicit default one.
     */
    public CouponBestInfo() {
    }

    /**
     * The read order (String, then double) mirrors writeToParcel; reversing it would misread the
     * amount's bytes as part of the string.
     */
    protected CouponBestInfo(Parcel in) {
        this.couponId = in.readString();
        this.couponMoney = in.readDouble();
    }

    public static final Parcelable.Creator<CouponBestInfo> CREATOR = new Parcelable.Creator<CouponBestInfo>() {
        @Override
        public CouponBestInfo createFromParcel(Parcel source) {
            return new CouponBestInfo(source);
        }

        @Override
        public CouponBestInfo[] newArray(int size) {
            return new CouponBestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
