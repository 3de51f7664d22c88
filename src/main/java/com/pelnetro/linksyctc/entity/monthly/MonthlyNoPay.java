/*
 * Holds one unpaid monthly-parking record as 27 package-private fields, exposed through plain
 * getters and setters, and carries it between Android components as a Parcelable. writeToParcel
 * writes the fields as 10 ints and 17 strings in one fixed sequence, and the protected Parcel
 * constructor reads them back in exactly that sequence. The shared CREATOR, also returned by
 * getCREATOR, is how the platform rebuilds instances and arrays from a Parcel. The order of the
 * two field lists is the only schema the parcel has, so the reader and writer must always be
 * changed together.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 老系统未缴费用户
 */

public class MonthlyNoPay implements Parcelable{
    /**
     * These four fields are declared first but are written and read near the end of the parcel,
     * after timeInterval, so where a field is declared says nothing about where it sits in the
     * parcel.
     */
    int monthClose;
    String preferentialTime;
    int maxMonth;
    String preferentialPrice;


    /**
     * The name chareFee is also used by its getter and setter, so renaming the field alone leaves
     * the accessors as they are.
     */
    String chareFee;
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
    String ruleName;
    String startTime;
    String orderCode;
    String payChannel;
    String endTime;
    String parkCode;

    /**
     * Like every int field here, status defaults to 0 when nothing sets it, and the parcel carries
     * that 0 the same way it carries any other value.
     */
    int status;
    String payTime;
    int timeInterval;
    int hasPreferential;
    

    /**
     * This is the only constructor shown, and it is protected, so code outside the package or a
     * subclass gets instances through CREATOR. Each read pulls the next value from the parcel's
     * current position, so the sequence below must match writeToParcel value for value and type
     * for type. Reading an int where a string was written would shift every later field.
     */
    protected MonthlyNoPay(Parcel in) {
        // Strings written as null come back as null, so callers of the string getters must handle
        // null after a round trip.
        chareFee = in.readString();
        interTime = in.readInt();
        parkName = in.readString();
        ruleTime = in.readString();
        remark = in.readString();
        monthlyType = in.readInt();
        plateNum = in.readString();
        ruleStatus = in.readInt();
        userId = in.readString();
        monthlyRecordId = in.readString();
        monthlyRuleId = in.readString();
        number = in.readInt();
        periodType = in.readInt();
        ruleName = in.readString();
        startTime = in.readString();
        orderCode = in.readString();
        payChannel = in.readString();
        endTime = in.readString();
        parkCode = in.readString();
        status = in.readInt();
        payTime = in.readString();
        timeInterval = in.readInt();
        // The last five reads restore the fields declared at the top of the class, in the same
        // position writeToParcel gives them: monthClose, preferentialTime, maxMonth,
        // preferentialPrice, then hasPreferential.
        monthClose = in.readInt();
        preferentialTime = in.readString();
        maxMonth = in.readInt();
        preferentialPrice = in.readString();
        hasPreferential = in.readInt();
    }

    /**
     * Writes all 27 fields in a fixed order that the Parcel constructor mirrors. Any field added
     * to the class must be written here and read there at the same position, or it is lost when
     * the object crosses a parcel boundary. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(chareFee);
        parcel.writeInt(interTime);
        parcel.writeString(parkName);
        parcel.writeString(ruleTime);
        parcel.writeString(remark);
        parcel.writeInt(monthlyType);
        parcel.writeString(plateNum);
        parcel.writeInt(ruleStatus);
        parcel.writeString(userId);
        parcel.writeString(monthlyRecordId);
        parcel.writeString(monthlyRuleId);
        parcel.writeInt(number);
        parcel.writeInt(periodType);
        parcel.writeString(ruleName);
        parcel.writeString(startTime);
        parcel.writeString(orderCode);
        parcel.writeString(payChannel);
        parcel.writeString(endTime);
        parcel.writeString(parkCode);
        parcel.writeInt(status);
        parcel.writeString(payTime);
        parcel.writeInt(timeInterval);
        // These five writes come after timeInterval, matching the tail of the constructor.
        parcel.writeInt(monthClose);
        parcel.writeString(preferentialTime);
        parcel.writeInt(maxMonth);
        parcel.writeString(preferentialPrice);
        parcel.writeInt(hasPreferential);
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public int getMonthClose() {
        return monthClose;
    }

    public void setMonthClose(int monthClose) {
        this.monthClose = monthClose;
    }

    public String getPreferentialTime() {
        return preferentialTime;
    }

    public void setPreferentialTime(String preferentialTime) {
        this.preferentialTime = preferentialTime;
    }

    public int getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }

    /**
     * The platform looks up this static field to rebuild objects; createFromParcel hands the
     * parcel to the protected constructor, and newArray returns an array of the requested size
     * with every element null.
     */
    public static final Creator<MonthlyNoPay> CREATOR = new Creator<MonthlyNoPay>() {
        @Override
        public MonthlyNoPay createFromParcel(Parcel in) {
            return new MonthlyNoPay(in);
        }

        @Override
        public MonthlyNoPay[] newArray(int size) {
            return new MonthlyNoPay[size];
        }
    };

    /**
     * Returns the same CREATOR instance each time.
     */
    public static Parcelable.Creator<MonthlyNoPay> getCREATOR() {
        return CREATOR;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getChareFee() {
        return chareFee;
    }

    public void setChareFee(String chareFee) {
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

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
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

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getHasPreferential() {
        return hasPreferential;
    }

    public void setHasPreferential(int hasPreferential) {
        this.hasPreferential = hasPreferential;
    }
}
