/*
 * Adds one park code string to the fields of UserIdEntity, stored and returned as given.
 */
package com.pelnetro.linksyctc.entity.monthly;

import com.pelnetro.linksyctc.entity.park.UserIdEntity;

public class OpenIdEntity extends UserIdEntity {

    private String parkCode;

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }
}
