/*
 * Holds one pushed message: title, body, send time, read flag and type, plus the monthly record
 * id, plate, park code and in/out picture strings it refers to. It implements the adapter
 * library's MultiItemEntity, so it can share one list with SystemNewMessage while the adapter
 * picks each row's layout from getItemType.
 */
package com.pelnetro.linksyctc.entity.msgpush;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PushNewMessage implements MultiItemEntity {

    private String id;
    private String title;
    private String message;
    private String sendtime;
    /**
     * The read flag is kept as an int; nothing here maps it to a boolean.
     */
    private int isread;
    /**
     * The message category as set; it is separate from getItemType, which is 1 for every instance
     * whatever msgType holds.
     */
    private int msgType;
    private String monthlyRecordId;
    private String inpicture;
    private String outpicture;
    private String platenum;
    private String parkCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMonthlyRecordId() {
        return monthlyRecordId;
    }

    public void setMonthlyRecordId(String monthlyRecordId) {
        this.monthlyRecordId = monthlyRecordId;
    }

    public String getInpicture() {
        return inpicture;
    }

    public void setInpicture(String inpicture) {
        this.inpicture = inpicture;
    }

    public String getOutpicture() {
        return outpicture;
    }

    public void setOutpicture(String outpicture) {
        this.outpicture = outpicture;
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    /**
     * Always 1, while SystemNewMessage returns 2. A multi-item adapter picks this layout for every
     * push message by that value, so changing the number means changing the type the adapter
     * registers too.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
