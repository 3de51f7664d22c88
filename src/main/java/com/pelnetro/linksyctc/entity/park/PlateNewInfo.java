/*
 * Holds one vehicle plate entry (its id, a user id, three ints, a reason text and two image
 * strings) and passes it between Android components as a Parcel. Getters and setters store values
 * unchecked. writeToParcel and the Parcel constructor move all nine fields in one shared order,
 * ending with alarmStatus.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

public class PlateNewInfo implements Parcelable {

    private String plateNum;

    private String id;
    private int aliAutoPay;
    private int certStatus;
    private String reason;
    private String driveImg;
    private String carProspectImg;
    private String userId;
    /**
     * Declared and parceled last, though its getter and setter come first in the class.
     */
    private int alarmStatus;

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAliAutoPay() {
        return aliAutoPay;
    }

    public void setAliAutoPay(int aliAutoPay) {
        this.aliAutoPay = aliAutoPay;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDriveImg() {
        return driveImg;
    }

    public void setDriveImg(String driveImg) {
        this.driveImg = driveImg;
    }

    public String getCarProspectImg() {
        return carProspectImg;
    }

    public void setCarProspectImg(String carProspectImg) {
        this.carProspectImg = carProspectImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Empty instance: ints at zero and Strings null until set.
     */
    public PlateNewInfo() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints interleave here (two Strings, two ints, four Strings, one int), and the
        // reader must follow the same pattern.
        dest.writeString(this.plateNum);
        dest.writeString(this.id);
        dest.writeInt(this.aliAutoPay);
        dest.writeInt(this.certStatus);
        dest.writeString(this.reason);
        dest.writeString(this.driveImg);
        dest.writeString(this.carProspectImg);
        dest.writeString(this.userId);
        dest.writeInt(this.alarmStatus);
    }

    /**
     * Reads in exactly the write order. Putting a readString where an int was written would shift
     * every value after it.
     */
    protected PlateNewInfo(Parcel in) {
        this.plateNum = in.readString();
        this.id = in.readString();
        this.aliAutoPay = in.readInt();
        this.certStatus = in.readInt();
        this.reason = in.readString();
        this.driveImg = in.readString();
        this.carProspectImg = in.readString();
        this.userId = in.readString();
        this.alarmStatus = in.readInt();
    }

    /**
     * Android resolves this by the exact name CREATOR to rebuild instances through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PlateNewInfo> CREATOR = new Parcelable.Creator<PlateNewInfo>() {
        @Override
        public PlateNewInfo createFromParcel(Parcel source) {
            return new PlateNewInfo(source);
        }

        @Override
        public PlateNewInfo[] newArray(int size) {
            return new PlateNewInfo[size];
        }
    };
}
