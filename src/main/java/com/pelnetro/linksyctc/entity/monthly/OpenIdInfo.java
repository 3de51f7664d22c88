/*
 * Holds an xcxOpenId string and an int payMode, unvalidated, with null and 0 as defaults.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class OpenIdInfo {
    private String xcxOpenId;
    private int payMode;

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getXcxOpenId() {
        return xcxOpenId;
    }

    public void setXcxOpenId(String xcxOpenId) {
        this.xcxOpenId = xcxOpenId;
    }
}
