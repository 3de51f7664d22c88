/*
 * Mutable holder for a plate number, an int certificate status and a jump URL string, filled
 * through setters after default construction.
 */
package com.pelnetro.linksyctc.entity.park;

public class FirstBindPlateNumAndJumpUrlInfo {

    private String plateNum;
    /**
     * Stays 0 until setCertStatus is called.
     */
    private int certStatus;
    private String jumpUrl;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
