/*
 * Plain holder for a set of app configuration values: two ints and six strings, each with a getter
 * and setter and no other logic. An int field reads 0 and a string field reads null until its
 * setter runs, so callers cannot tell an unset count from a real zero.
 */
package com.pelnetro.linksyctc.entity.appconfig;

public class AppConfigString {
    private int MAP_COUNT;
    /**
     * Kept as a String, not a boolean, so any check on it must compare text.
     */
    private String CERT_ISNEED;
    private String CUSTOMER_PHONE;
    private String CERT_SHORTTEXT;
    private String CERT_LONGTEXT;
    private String CERT_INVOICE;
    private String ABCBANK_ALERT;
    /**
     * Like MAP_COUNT, this is a plain int whose default of 0 looks the same as a real value of 0.
     */
    private int UPDATE_PARKRECORD;

    public int getMAP_COUNT() {
        return MAP_COUNT;
    }

    public void setMAP_COUNT(int MAP_COUNT) {
        this.MAP_COUNT = MAP_COUNT;
    }

    public String getCERT_ISNEED() {
        return CERT_ISNEED;
    }

    public void setCERT_ISNEED(String CERT_ISNEED) {
        this.CERT_ISNEED = CERT_ISNEED;
    }

    public String getCUSTOMER_PHONE() {
        return CUSTOMER_PHONE;
    }

    public void setCUSTOMER_PHONE(String CUSTOMER_PHONE) {
        this.CUSTOMER_PHONE = CUSTOMER_PHONE;
    }

    public String getCERT_SHORTTEXT() {
        return CERT_SHORTTEXT;
    }

    public void setCERT_SHORTTEXT(String CERT_SHORTTEXT) {
        this.CERT_SHORTTEXT = CERT_SHORTTEXT;
    }

    public String getCERT_LONGTEXT() {
        return CERT_LONGTEXT;
    }

    public void setCERT_LONGTEXT(String CERT_LONGTEXT) {
        this.CERT_LONGTEXT = CERT_LONGTEXT;
    }

    public String getCERT_INVOICE() {
        return CERT_INVOICE;
    }

    public void setCERT_INVOICE(String CERT_INVOICE) {
        this.CERT_INVOICE = CERT_INVOICE;
    }

    public void setUPDATE_PARKRECORD(int UPDATE_PARKRECORD) {
        this.UPDATE_PARKRECORD = UPDATE_PARKRECORD;
    }

    public int getUPDATE_PARKRECORD() {
        return UPDATE_PARKRECORD;
    }

    public void setABCBANK_ALERT(String ABCBANK_ALERT) {
        this.ABCBANK_ALERT = ABCBANK_ALERT;
    }

    public String getABCBANK_ALERT() {
        return ABCBANK_ALERT;
    }
}
