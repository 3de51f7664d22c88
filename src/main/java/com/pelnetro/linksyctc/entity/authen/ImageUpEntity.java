/*
 * Adds one Base64 string to the fields of UserIdEntity. Nothing here encodes, decodes or checks
 * it.
 */
package com.pelnetro.linksyctc.entity.authen;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class ImageUpEntity extends UserIdEntity {

    private String base64Str;

    public String getBase64Str() {
        return base64Str;
    }

    public void setBase64Str(String base64Str) {
        this.base64Str = base64Str;
    }
}
