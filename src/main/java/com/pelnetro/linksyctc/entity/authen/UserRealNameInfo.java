/*
 * Holds an int status with front and back picture URLs, keeping them as given. The status is 0
 * until set.
 */
package com.pelnetro.linksyctc.entity.authen;

public class UserRealNameInfo {

    /**
     * No named values for the status are defined here, so callers interpret the int themselves.
     */
    private int status;
    private String frontPicUrl;
    private String backPicUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrontPicUrl() {
        return frontPicUrl;
    }

    public void setFrontPicUrl(String frontPicUrl) {
        this.frontPicUrl = frontPicUrl;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }
}
