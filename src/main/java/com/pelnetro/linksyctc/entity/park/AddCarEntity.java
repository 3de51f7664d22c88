/*
 * Adds a plate number and a default-car int flag to the user id held by UserIdEntity. Three
 * constructors set progressively more of these.
 */
package com.pelnetro.linksyctc.entity.park;

public class AddCarEntity extends UserIdEntity {

    private String plateNum;

    /**
     * An int, not a boolean; the constructors that omit it leave it at 0.
     */
    private int isDefault;//是否是默认车辆

    /**
     * Implicitly calls UserIdEntity's no-arg constructor, so the user id is whatever that
     * constructor leaves.
     */
    public AddCarEntity(String plateNum) {
        this.plateNum = plateNum;
    }

    public AddCarEntity(String userId, String plateNum) {
        super(userId);
        this.plateNum = plateNum;
    }

    public AddCarEntity(String userId, String plateNum, int isDefault) {
        super(userId);
        this.plateNum = plateNum;
        this.isDefault = isDefault;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
}
