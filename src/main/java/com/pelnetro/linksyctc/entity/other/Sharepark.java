/*
 * Plain mutable holder for a car park's code, name, address, type and distance, all kept as
 * Strings and set one by one through setters.
 */
package com.pelnetro.linksyctc.entity.other;

public class Sharepark {

    //停车场code
    private String code;

    //停车场名字
    private String parkname;

    //停车场地址
    private String addr;

    //停车场类型
    private String parktype;

    //该停车场距离
    private String distance;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParkname() {
        return parkname;
    }

    public void setParkname(String parkname) {
        this.parkname = parkname;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getParktype() {
        return parktype;
    }

    public void setParktype(String parktype) {
        this.parktype = parktype;
    }

    /**
     * distance is a String, so numeric sorting needs parsing; compared as text, "10" comes before
     * "9".
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
