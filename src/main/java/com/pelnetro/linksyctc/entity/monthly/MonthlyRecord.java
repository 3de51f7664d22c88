/*
 * Holds one order's original amount, order code and actual paid amount as strings, and carries
 * them as a Parcelable whose writer and reader both use the same three-string order. Amounts are
 * strings here, unlike the double amounts in the other entities, so nothing is parsed or rounded.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包月微信行车报销记录 实体
 */

public class MonthlyRecord implements Parcelable{

    private String orderMoney; //原价
    private String orderCode; //订单号
    private String realMoney; //实际支付

    /**
     * The only public constructor takes all three values in the order original amount, order code,
     * real amount; passing them in the wrong order silently swaps the amounts.
     */
    public MonthlyRecord(String orderMoney, String orderCode, String realMoney) {
        this.orderMoney = orderMoney;
        this.orderCode = orderCode;
        this.realMoney = realMoney;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    /**
     * Reads orderMoney, orderCode and realMoney in the same order writeToParcel writes them.
     */
    protected MonthlyRecord(Parcel in) {
        orderMoney = in.readString();
        orderCode = in.readString();
        realMoney = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderMoney);
        parcel.writeString(orderCode);
        parcel.writeString(realMoney);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild records from a Parcel through the protected constructor.
     */
    public static final Creator<MonthlyRecord> CREATOR = new Creator<MonthlyRecord>() {
        @Override
        public MonthlyRecord createFromParcel(Parcel in) {
            return new MonthlyRecord(in);
        }

        @Override
        public MonthlyRecord[] newArray(int size) {
            return new MonthlyRecord[size];
        }
    };
}
