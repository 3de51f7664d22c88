/*
 * Adds an int status to the userId inherited from UserIdEntity; status defaults to 0.
 */
package com.pelnetro.linksyctc.entity.park;

public class ParkRecordEntity extends UserIdEntity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
