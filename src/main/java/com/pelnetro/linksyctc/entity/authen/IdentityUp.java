/*
 * Adds front and back image strings to the fields of UserIdEntity. Both are stored and returned
 * unchanged and stay null until set.
 */
package com.pelnetro.linksyctc.entity.authen;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class IdentityUp extends UserIdEntity {

    private String frontImg;
    private String backImg;

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }
}
