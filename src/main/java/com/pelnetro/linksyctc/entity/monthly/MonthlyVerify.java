/*
 * Carries the parameters of a monthly verification request: rule id, month count, start time, user
 * id, a preferential time and a newType flag. It is a plain mutable holder with no checks on any
 * value.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class MonthlyVerify {

    private String monthlyRuleId;
    private int months;
    private String startTime;
    private String userId;
    private String preferenTime;
    private int newType;

    /**
     * Leaves all strings null and both ints at 0, for filling through the setters.
     */
    public MonthlyVerify() {
    }

    /**
     * Sets five of the six fields; newType is not among the parameters, so it stays 0 unless
     * setNewType is called afterwards.
     */
    public MonthlyVerify(String monthlyRuleId, int months, String startTime, String userId, String preferenTime) {
        this.monthlyRuleId = monthlyRuleId;
        this.months = months;
        this.startTime = startTime;
        this.userId = userId;
        this.preferenTime = preferenTime;
    }

    public String getMonthlyRuleId() {
        return monthlyRuleId;
    }

    public void setMonthlyRuleId(String monthlyRuleId) {
        this.monthlyRuleId = monthlyRuleId;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPreferenTime() {
        return preferenTime;
    }

    public void setPreferenTime(String preferenTime) {
        this.preferenTime = preferenTime;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }
}
