/*
 * Carries a pay amount kept as text, an attention string and a success flag between Android
 * components as a Parcelable.
 */
package com.pelnetro.linksyctc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentSuccessExtra implements Parcelable {

    private String payMoney;
    private String attention;
    private boolean success;

    public PaymentSuccessExtra() {
    }

    protected PaymentSuccessExtra(Parcel in) {
        payMoney = in.readString();
        attention = in.readString();
        // The boolean travels as a byte. True is written as 1 and read back as true because 1 !=
        // 0, and any nonzero byte would also read as true.
        success = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payMoney);
        dest.writeString(attention);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<PaymentSuccessExtra> CREATOR = new Creator<PaymentSuccessExtra>() {
        @Override
        public PaymentSuccessExtra createFromParcel(Parcel in) {
            return new PaymentSuccessExtra(in);
        }

        @Override
        public PaymentSuccessExtra[] newArray(int size) {
            return new PaymentSuccessExtra[size];
        }
    };

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the same field as isSuccess, so the two getters can never disagree.
     */
    public boolean getSuccess() {
        return success;
    }
}
