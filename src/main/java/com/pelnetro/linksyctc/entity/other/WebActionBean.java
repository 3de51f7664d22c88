/*
 * Holds one paytype string; it is a String rather than a number, and no value is checked.
 */
package com.pelnetro.linksyctc.entity.other;

public class WebActionBean {

    private String paytype;

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
