/*
 * Holds the fields of one push payload: a url, an int type, and park and monthly record ids. It is
 * Serializable, so the whole object can travel in an Intent extra, and every field is a String or
 * an int, which serialize directly.
 */
package com.pelnetro.linksyctc.entity.other;

import java.io.Serializable;

public class GeTuiPushBean implements Serializable {

    private String url;
    private int type;
    private String parkRecordID;
    private String monthlyRecordId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParkRecordID() {
        return parkRecordID;
    }

    public void setParkRecordID(String parkRecordID) {
        this.parkRecordID = parkRecordID;
    }

    public String getMonthlyRecordId() {
        return monthlyRecordId;
    }

    public void setMonthlyRecordId(String monthlyRecordId) {
        this.monthlyRecordId = monthlyRecordId;
    }
}
