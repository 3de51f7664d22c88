/*
 * Holds one image URL string, stored and returned unchanged.
 */
package com.pelnetro.linksyctc.entity.authen;

public class ImageUpInfo {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
