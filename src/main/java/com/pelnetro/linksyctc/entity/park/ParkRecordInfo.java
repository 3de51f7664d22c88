/*
 * Holds a summary of one parking record (plate, car park, duration, amounts, stall, exit status,
 * times and a link string) and passes it between Android components as a Parcel. Setters store
 * values as given. writeToParcel and the Parcel constructor move all sixteen fields in one shared
 * order, starting with type. Unlike ParkRecordDetailInfo, consume and couponMoney are Strings
 * here, while needPay and realPay are doubles.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkRecordInfo implements Parcelable {

    /**
     * First value in the parcel, so the reader must call readInt before any String read.
     */
    private int type;
    /**
     * 车牌号码
     */
    private String plateNum;

    /**
     * 停车场名称
     */
    private String parkName;

    /**
     * 停车场编码
     */
    private String parkCode;

    /**
     * 停车时长 秒
     */
    private int parkSeconds;

    /**
     * 应付
     */
    private double needPay;

    /**
     * A String, unlike the double needPay and realPay beside it, so it is written and read with
     * the String calls.
     */
    private String consume;

    /**
     * 实付
     */
    private double realPay;

    /**
     * 唯一停车记录ID
     */
    private String parkingRecordId;

    /**
     * 车位
     */
    private String stallCode;
    /**
     * 车位名称
     */
    private String stallName;

    /**
     * 优惠金额
     */
    private String couponMoney;

    /**
     * 出场状态
     */
    private String exitStatus;

    /**
     * 入场时间
     */
    private String inTime;

    /**
     * 出场时间
     */
    private String outTime;

    //跳转链接
    private String jumpUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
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

    /**
     * An int, so it tops out at Integer.MAX_VALUE; the parcel moves it with writeInt and readInt.
     */
    public int getParkSeconds() {
        return parkSeconds;
    }

    public void setParkSeconds(int parkSeconds) {
        this.parkSeconds = parkSeconds;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public double getRealPay() {
        return realPay;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public String getParkingRecordId() {
        return parkingRecordId;
    }

    public void setParkingRecordId(String parkingRecordId) {
        this.parkingRecordId = parkingRecordId;
    }

    public String getStallCode() {
        return stallCode;
    }

    public void setStallCode(String stallCode) {
        this.stallCode = stallCode;
    }

    public String getStallName() {
        return stallName;
    }

    public void setStallName(String stallName) {
        this.stallName = stallName;
    }

    /**
     * A String here, while ParkRecordDetailInfo keeps couponMoney as a double; callers must parse
     * it themselves to do arithmetic.
     */
    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getExitStatus() {
        return exitStatus;
    }

    public void setExitStatus(String exitStatus) {
        this.exitStatus = exitStatus;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Empty instance: ints and doubles at zero, Strings null until set.
     */
    public ParkRecordInfo() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: type, plate, park name and code, seconds, needPay, consume, realPay, record id,
        // stall code and name, couponMoney, exitStatus, in and out times, jumpUrl. The constructor
        // below must read exactly this list.
        dest.writeInt(this.type);
        dest.writeString(this.plateNum);
        dest.writeString(this.parkName);
        dest.writeString(this.parkCode);
        dest.writeInt(this.parkSeconds);
        dest.writeDouble(this.needPay);
        dest.writeString(this.consume);
        dest.writeDouble(this.realPay);
        dest.writeString(this.parkingRecordId);
        dest.writeString(this.stallCode);
        dest.writeString(this.stallName);
        dest.writeString(this.couponMoney);
        dest.writeString(this.exitStatus);
        dest.writeString(this.inTime);
        dest.writeString(this.outTime);
        dest.writeString(this.jumpUrl);
    }

    /**
     * Reads back in that same sequence. A mismatch in position or type, such as readInt where a
     * String was written, shifts every later field.
     */
    protected ParkRecordInfo(Parcel in) {
        this.type = in.readInt();
        this.plateNum = in.readString();
        this.parkName = in.readString();
        this.parkCode = in.readString();
        this.parkSeconds = in.readInt();
        this.needPay = in.readDouble();
        this.consume = in.readString();
        this.realPay = in.readDouble();
        this.parkingRecordId = in.readString();
        this.stallCode = in.readString();
        this.stallName = in.readString();
        this.couponMoney = in.readString();
        this.exitStatus = in.readString();
        this.inTime = in.readString();
        this.outTime = in.readString();
        this.jumpUrl = in.readString();
    }

    /**
     * Android resolves this by the exact name CREATOR and uses it to rebuild instances through the
     * protected constructor.
     */
    public static final Parcelable.Creator<ParkRecordInfo> CREATOR = new Parcelable.Creator<ParkRecordInfo>() {
        @Override
        public ParkRecordInfo createFromParcel(Parcel source) {
            return new ParkRecordInfo(source);
        }

        @Override
        public ParkRecordInfo[] newArray(int size) {
            // Typed array for Parcel array reads; slots start null.
            return new ParkRecordInfo[size];
        }
    };
}
