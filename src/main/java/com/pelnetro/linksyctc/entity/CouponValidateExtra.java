/*
 * Carries a park code, a pay type, a consume amount and a coupon id between Android components as
 * a Parcelable. writeToParcel writes them in a fixed order and the Parcel constructor reads them
 * back in that same order.
 */
package com.pelnetro.linksyctc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponValidateExtra implements Parcelable {

    private String parkCode;
    private int payType;
    private double consume;
    private String couponId;

    public CouponValidateExtra() {
    }

    /**
     * Reads the fields by position, because a Parcel stores no names: string, int, double, string,
     * exactly as writeToParcel writes them. Reordering either side without the other would shift
     * every later value.
     */
    protected CouponValidateExtra(Parcel in) {
        parkCode = in.readString();
        payType = in.readInt();
        consume = in.readDouble();
        couponId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parkCode);
        dest.writeInt(payType);
        dest.writeDouble(consume);
        dest.writeString(couponId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances, and newArray makes
     * typed arrays of them.
     */
    public static final Creator<CouponValidateExtra> CREATOR = new Creator<CouponValidateExtra>() {
        @Override
        public CouponValidateExtra createFromParcel(Parcel in) {
            return new CouponValidateExtra(in);
        }

        @Override
        public CouponValidateExtra[] newArray(int size) {
            return new CouponValidateExtra[size];
        }
    };

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getConsume() {
        return consume;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
