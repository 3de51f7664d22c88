/*
 * Carries one monthlyRecordId string through a getter and setter, with null until it is set.
 */
package com.pelnetro.linksyctc.entity.monthly;

/**
 * 包月停车信息实体类
 */

public class MonthlyParkResponse {
    
    private String monthlyRecordId;

    public String getMonthlyRecordId() {
        return monthlyRecordId;
    }

    public void setMonthlyRecordId(String monthlyRecordId) {
        this.monthlyRecordId = monthlyRecordId;
    }
}
