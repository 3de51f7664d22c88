/*
 * Carries the data of one monthly card record (fee, park, plate, rule, period, time, status and
 * discount values) as a plain bean with a getter and setter per field, and makes it Parcelable so
 * Android can pass it between components. writeToParcel flattens the fields into a Parcel in one
 * fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. Those two lists together are the whole stored format, so they must always
 * change together. Fields have package access, so classes in the same package can read or set them
 * without the accessors.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyCard implements Parcelable {

    /**
     * The only double field; it is written first with writeDouble, so it is also the first value
     * the Parcel constructor reads.
     */
    double chareFee;
    int interTime;
    String parkName;
    String ruleTime;
    String remark;
    int monthlyType;
    String plateNum;
    int ruleStatus;
    String userId;
    String monthlyRecordId;
    String monthlyRuleId;
    int number;
    int periodType;
    /**
     * Declared before timeInterval, but in the Parcel timeInterval comes first and monthClose
     * follows status; the parcel sequence, not the declaration sequence, is what writer and reader
     * have to share.
     */
    int monthClose;
    String ruleName;
    int timeInterval;
    String startTime;
    String endTime;
    String parkCode;
    int status;
    /**
     * These last four fields are also written last, after monthClose, so a new field can be
     * appended after preferentialPrice in both writeToParcel and the Parcel constructor without
     * moving any existing value.
     */
    String preferentialTime;
    int maxMonth;
    int hasPreferential;
    String preferentialPrice;

    public int getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }

    public double getChareFee() {
        return chareFee;
    }

    public void setChareFee(double chareFee) {
        this.chareFee = chareFee;
    }

    public int getInterTime() {
        return interTime;
    }

    public void setInterTime(int interTime) {
        this.interTime = interTime;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getPreferentialTime() {
        return preferentialTime;
    }

    public void setPreferentialTime(String preferentialTime) {
        this.preferentialTime = preferentialTime;
    }

    public String getRuleTime() {
        return ruleTime;
    }

    public void setRuleTime(String ruleTime) {
        this.ruleTime = ruleTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(int monthlyType) {
        this.monthlyType = monthlyType;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getRuleStatus() {
        return ruleStatus;
    }

    public void setRuleStatus(int ruleStatus) {
        this.ruleStatus = ruleStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMonthlyRecordId() {
        return monthlyRecordId;
    }

    public void setMonthlyRecordId(String monthlyRecordId) {
        this.monthlyRecordId = monthlyRecordId;
    }

    public String getMonthlyRuleId() {
        return monthlyRuleId;
    }

    public void setMonthlyRuleId(String monthlyRuleId) {
        this.monthlyRuleId = monthlyRuleId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public int getMonthClose() {
        return monthClose;
    }

    public void setMonthClose(int monthClose) {
        this.monthClose = monthClose;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasPreferential() {
        return hasPreferential;
    }

    public void setHasPreferential(int hasPreferential) {
        this.hasPreferential = hasPreferential;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    /**
     * Returns the same static CREATOR instance; Android finds the public static CREATOR field
     * itself when unparcelling, so this accessor is only for callers that want it through a
     * method.
     */
    public static Creator<MonthlyCard> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.chareFee);
        dest.writeInt(this.interTime);
        dest.writeString(this.parkName);
        dest.writeString(this.ruleTime);
        dest.writeString(this.remark);
        dest.writeInt(this.monthlyType);
        dest.writeString(this.plateNum);
        dest.writeInt(this.ruleStatus);
        dest.writeString(this.userId);
        dest.writeString(this.monthlyRecordId);
        dest.writeString(this.monthlyRuleId);
        dest.writeInt(this.number);
        dest.writeInt(this.periodType);
        dest.writeString(this.ruleName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.parkCode);
        dest.writeInt(this.status);
        dest.writeInt(this.timeInterval);
        dest.writeInt(this.monthClose);
        dest.writeString(this.preferentialTime);
        dest.writeInt(this.maxMonth);
        dest.writeInt(this.hasPreferential);
        dest.writeString(this.preferentialPrice);
    }

    /**
     * Mirrors writeToParcel step for step (double, int, three strings, int, string, int, three
     * strings, two ints, four strings, three ints, string, two ints, string), which is what makes
     * a round trip return the same field values.
     */
    protected MonthlyCard(Parcel in) {
        this.chareFee = in.readDouble();
        this.interTime = in.readInt();
        this.parkName = in.readString();
        this.ruleTime = in.readString();
        this.remark = in.readString();
        this.monthlyType = in.readInt();
        this.plateNum = in.readString();
        this.ruleStatus = in.readInt();
        this.userId = in.readString();
        this.monthlyRecordId = in.readString();
        this.monthlyRuleId = in.readString();
        this.number = in.readInt();
        this.periodType = in.readInt();
        this.ruleName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.parkCode = in.readString();
        this.status = in.readInt();
        this.timeInterval = in.readInt();
        this.monthClose = in.readInt();
        this.preferentialTime = in.readString();
        this.maxMonth = in.readInt();
        this.hasPreferential = in.readInt();
        this.preferentialPrice = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size whose slots all start as null.
     */
    public static final Creator<MonthlyCard> CREATOR = new Creator<MonthlyCard>() {
        @Override
        public MonthlyCard createFromParcel(Parcel source) {
            return new MonthlyCard(source);
        }

        @Override
        public MonthlyCard[] newArray(int size) {
            return new MonthlyCard[size];
        }
    };
}
