/*
 * Pairs a monthly id and a plate number with the user id kept in the parent UserIdEntity.
 */
package com.pelnetro.linksyctc.entity.monthly;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

/**
 * 月卡详情
 */
public class MonthlyDetailEntity extends UserIdEntity {

    private String monthlyId;
    private String plateNum;

    public MonthlyDetailEntity() {
    }

    /**
     * Calls the parent's no-argument constructor implicitly, so no user id is passed in here; the
     * three-argument form hands one to the parent.
     */
    public MonthlyDetailEntity(String monthlyId, String plateNum) {
        this.monthlyId = monthlyId;
        this.plateNum = plateNum;
    }

    public MonthlyDetailEntity(String userId, String monthlyId, String plateNum) {
        super(userId);
        this.monthlyId = monthlyId;
        this.plateNum = plateNum;
    }

    public String getMonthlyId() {
        return monthlyId;
    }

    public void setMonthlyId(String monthlyId) {
        this.monthlyId = monthlyId;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
}
