/*
 * Holds a user's profile: id, display name, phone number, an int sex code, home city and head
 * image url.
 */
package com.pelnetro.linksyctc.entity.user;

public class UserInfo {

    private String userId;
    private String displayName;
    private String phoneNo;
    /**
     * An int code with no mapping here; it is 0 when unset.
     */
    private int sex;
    private String fromCity;
    /**
     * Stored as a String url; nothing here loads or checks it.
     */
    private String headUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
