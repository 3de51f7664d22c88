/*
 * Bundles a plate number with the links of the front and back images, and adds them to the user ID
 * it inherits from UserIdEntity. There are three constructors: an empty one, one without a user ID
 * and a full one.
 */
package com.pelnetro.linksyctc.entity.authen;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class CarUpEntity extends UserIdEntity {
    /*
    "userId":用户ID
"driverFrontUrl":正面平台URL
"driverBackUrl":反面平台URL
 "plateNum":车牌号
     */

    private String plateNum;
    private String driverFrontUrl;
    private String driverBackUrl;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getDriverFrontUrl() {
        return driverFrontUrl;
    }

    public void setDriverFrontUrl(String driverFrontUrl) {
        this.driverFrontUrl = driverFrontUrl;
    }

    public String getDriverBackUrl() {
        return driverBackUrl;
    }

    public void setDriverBackUrl(String driverBackUrl) {
        this.driverBackUrl = driverBackUrl;
    }

    public CarUpEntity() {
    }

    /**
     * Java inserts an implicit super() here, so the user ID is whatever UserIdEntity's no-argument
     * constructor leaves; if it is needed, it must be set separately.
     */
    public CarUpEntity(String plateNum, String driverFrontUrl, String driverBackUrl) {
        this.plateNum = plateNum;
        this.driverFrontUrl = driverFrontUrl;
        this.driverBackUrl = driverBackUrl;
    }

    /**
     * Hands the user ID to the parent's one-argument constructor before setting this class's three
     * fields.
     */
    public CarUpEntity(String userId, String plateNum, String driverFrontUrl, String driverBackUrl) {
        super(userId);
        this.plateNum = plateNum;
        this.driverFrontUrl = driverFrontUrl;
        this.driverBackUrl = driverBackUrl;
    }
}
