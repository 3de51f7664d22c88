/*
 * Carries the parameters for paying for a parking-space reservation between Android components, by
 * implementing Parcelable. Fields are filled through the all-argument constructor or the setters.
 * writeToParcel writes the six strings and then the AppointPark, and the Parcel constructor reads
 * them back in that same order. CREATOR uses that constructor to rebuild an instance on the
 * receiving side. Adding, removing or reordering a field means editing both methods together;
 * otherwise later values are read into the wrong fields.
 */
package com.pelnetro.linksyctc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnetro.linksyctc.entity.appointment.AppointPark;

/**
 * 预约缴费参数
 * packge: com.pelnetro.linksyctc.entity
 */

public class AppointPaymentExtra implements Parcelable{

    /**
     * 停车场名称
     */
    private String              parkName;
    /**
     * 停车场编码
     */
    private String              parkCode;
    /**
     * 车牌号
     */
    private String              plateNum;

    /**
     * 预计离场时间
     */
    private String              leaveTime;

    /**
     * 优惠劵id
     */
    private String              couponId;

    /**
     * 优惠劵金额
     */
    private String              couponMoney;

    /**
     * 预约车位信息
     */
    private AppointPark         order;

    /**
     * Stores each argument as given, with no checks, so any of them, including order, may be null.
     */
    public AppointPaymentExtra(
            String parkName,
            String parkCode,
            String plateNum,
            String leaveTime,
            String couponId,
            String couponMoney,
            AppointPark order
    ) {
        this.parkName = parkName;
        this.parkCode = parkCode;
        this.plateNum = plateNum;
        this.leaveTime = leaveTime;
        this.couponId = couponId;
        this.couponMoney = couponMoney;
        this.order = order;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. AppointPark's class loader is
     * passed so the nested Parcelable's class can be found when it is unmarshalled.
     */
    protected AppointPaymentExtra(Parcel in) {
        parkName = in.readString();
        parkCode = in.readString();
        plateNum = in.readString();
        leaveTime = in.readString();
        couponId = in.readString();
        couponMoney = in.readString();
        order = in.readParcelable(AppointPark.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. The framework calls
     * createFromParcel to rebuild one object, and newArray to allocate an array whose slots are
     * still null.
     */
    public static final Creator<AppointPaymentExtra> CREATOR = new Creator<AppointPaymentExtra>() {
        @Override
        public AppointPaymentExtra createFromParcel(Parcel in) {
            return new AppointPaymentExtra(in);
        }

        @Override
        public AppointPaymentExtra[] newArray(int size) {
            return new AppointPaymentExtra[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, which reports that the parcel holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parkName);
        parcel.writeString(parkCode);
        parcel.writeString(plateNum);
        parcel.writeString(leaveTime);
        parcel.writeString(couponId);
        parcel.writeString(couponMoney);
        // The nested AppointPark is written last with the same flags. A null order is written as
        // null and comes back as null in the Parcel constructor.
        parcel.writeParcelable(order, i);
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public AppointPark getOrder() {
        return order;
    }

    public void setOrder(AppointPark order) {
        this.order = order;
    }

}
