/*
 * Pairs a plate number with an alarm status code, on top of the inherited user ID. A new object
 * starts with a null plate and status 0.
 */
package com.pelnetro.linksyctc.entity.control;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class ControlEntity extends UserIdEntity {

    private String plateNum;// 车牌号
    private int alarmStatus;//0关闭  1打开  2报警

    public ControlEntity() {

    }

    /**
     * Omits the user ID, so the parent is built through its no-argument constructor by the
     * implicit super() call.
     */
    public ControlEntity(String plateNum, int alarmStatus) {
        this.plateNum = plateNum;
        this.alarmStatus = alarmStatus;
    }

    public ControlEntity(String userId, String plateNum, int alarmStatus) {
        super(userId);
        this.plateNum = plateNum;
        this.alarmStatus = alarmStatus;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }
}
